/*
 * Static entry points for the SDK. init records the context, the manifest's app key and the
 * configuration in GlobalState, then hands off to OpenInstallApi. getInstall and getWakeUp pass
 * their listeners to that same instance. init must run before getWakeUp, which otherwise answers
 * at once with the not-initialized error.
 */
package com.fm.openinstall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.install.GlobalState;
import app.install.InitStatus;
import app.install.ManifestMeta;
import app.install.OpenInstallApi;

import com.fm.openinstall.listener.AppInstallListener;
import com.fm.openinstall.listener.AppWakeUpListener;
import com.fm.openinstall.model.Error;

import java.lang.ref.WeakReference;

/**
 * The SDK's public face; its work is done by OpenInstallApi.
 */
public final class OpenInstall {

    public static void init(Context context) {
        init(context, Configuration.getDefault());
    }

    /**
     * Runs once: sets the context, the app key from the manifest and the configuration, then
     * starts the init task.
     */
    public static synchronized void init(Context context, Configuration configuration) {
        // Once OpenInstallApi.instance exists, every later init returns here, so a second call
        // cannot change the context, the app key or the configuration.
        if (OpenInstallApi.instance != null) {
            return;
        }
        GlobalState state = GlobalState.getInstance();
        state.setContext(context);
        state.setAppKey(ManifestMeta.readAppKey(context));
        state.setConfiguration(configuration);
        // Only an Activity context yields a weak reference; an Application or other context passes
        // null.
        OpenInstallApi.getInstance().bindActivity(
                context instanceof Activity ? new WeakReference<>((Activity) context) : null,
                System.currentTimeMillis());
    }

    /**
     * Waits up to 10 seconds for init.
     */
    public static void getInstall(AppInstallListener listener) {
        OpenInstallApi.getInstance().getInstallData(false, 10, listener);
    }

    public static void getWakeUp(Intent intent, AppWakeUpListener listener) {
        // The listener is called at once on the caller's thread with null data, so it must cope
        // with a null AppData.
        if (OpenInstallApi.instance == null) {
            listener.onWakeUpFinish(null, new Error(InitStatus.notInitialized.code, InitStatus.notInitialized.description));
            return;
        }
        OpenInstallApi.getInstance().decodeWakeUpFromIntent(intent, listener);
    }
}
