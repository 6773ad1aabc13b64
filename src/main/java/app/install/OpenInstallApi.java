package app.install;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.fm.openinstall.listener.AppInstallListener;
import com.fm.openinstall.listener.AppWakeUpListener;
import com.fm.openinstall.listener.ResultCallback;

import io.openinstall.sdk.OriginalApkTask;
import io.openinstall.sdk.ShareParams;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * Entry point. A single lazily created instance shares one ComponentHub and one EventReporter
 * across all calls.
 */
public class OpenInstallApi {

    public static volatile OpenInstallApi instance;

    public final ComponentHub hub;
    public final EventReporter reporter;

    /**
     * Double-checked locking. The volatile field makes the fully built instance visible to other
     * threads once it is assigned.
     */
    public static OpenInstallApi getInstance() {
        if (instance == null) {
            synchronized (OpenInstallApi.class) {
                if (instance == null) {
                    instance = new OpenInstallApi();
                }
            }
        }
        return instance;
    }

    public OpenInstallApi() {
        hub = new ComponentHub();
        reporter = new EventReporter(hub);
    }

    public void bindActivity(WeakReference<Activity> activity, long intentDelay) {
        new io.openinstall.sdk.InitTask(hub, activity).start();
    }

    /**
     * Only the intent's data Uri is passed on. The intent must be non-null, since getData is
     * called on it directly.
     */
    public void decodeWakeUpFromIntent(Intent intent, AppWakeUpListener listener) {
        decodeWakeUp(intent.getData(), listener);
    }

    /**
     * Hands the Uri, which may be null, to a task and returns once the task is started.
     */
    public final void decodeWakeUp(Uri uri, AppWakeUpListener listener) {
        if (OpenInstallLog.debugEnabled) {
            OpenInstallLog.debug("decodeWakeUp");
        }
        new io.openinstall.sdk.WakeUpTask(hub, uri, listener).start();
    }

    /**
     * Passes a null Uri, so no link data is supplied to the task.
     */
    public void decodeWakeUpDefault(AppWakeUpListener listener) {
        decodeWakeUp(null, listener);
    }

    public void reportEffectPoint(String pointId, long pointValue) {
        reportEffectPoint(pointId, pointValue, null);
    }

    public void getOriginalApk(ResultCallback<File> callback) {
        if (OpenInstallLog.debugEnabled) {
            OpenInstallLog.debug("getOriginalApk");
        }
        new OriginalApkTask(this.hub, callback).start();
    }

    public void reportEffectPoint(String pointId, long pointValue, Map<String, String> extras) {
        if (OpenInstallLog.debugEnabled) {
            OpenInstallLog.debug("reportEffectPoint");
        }
        this.reporter.trackEvent(pointId, pointValue, extras);
    }

    /**
     * A null or empty code fails at once through the callback with error -2, and nothing is sent.
     * Codes over 128 characters only log a warning and are still sent.
     */
    public void reportShare(String code, String templateId, ResultCallback<Void> callback) {
        if (OpenInstallLog.debugEnabled) {
            OpenInstallLog.debug("reportShare");
        }
        if (TextUtils.isEmpty(code)) {
            if (OpenInstallLog.debugEnabled) {
                OpenInstallLog.error("shareCode 为空");
            }
            callback.onResult(null, new com.fm.openinstall.model.Error(-2, "shareCode 不能为空"));
            return;
        }
        if (code.length() > 128) {
            if (OpenInstallLog.debugEnabled) {
                OpenInstallLog.warn("shareCode 长度超过128位");
            }
        }
        ShareParams shareParams = new ShareParams(code);
        shareParams.setTemplateId(templateId);
        new io.openinstall.sdk.ShareReportTask(hub, shareParams, callback).start();
    }

    /**
     * The timeout is set before start so it is in place when the task runs.
     */
    public void getInstallData(boolean fromClipboard, int timeoutSeconds, AppInstallListener listener) {
        if (OpenInstallLog.debugEnabled) {
            OpenInstallLog.debug("getInstallData");
        }
        // 提交安装任务
        io.openinstall.sdk.GetInstallTask task = new io.openinstall.sdk.GetInstallTask(hub, fromClipboard, listener);
        task.setTimeout(timeoutSeconds);
        task.start();
    }

    /**
     * Delegates to the reporter directly; no task is created here.
     */
    public void reportRegister() {
        if (OpenInstallLog.debugEnabled) {
            OpenInstallLog.debug("reportRegister");
        }
        reporter.sendInit();
    }

}
