/*
 * Process-wide holder for SDK state, shared through the single instance: the application context,
 * app key, configuration, clipboard data, on/off flags and one pending task. The getters for
 * configuration, enabled and the two pb flags fill in a default on first read and cache it.
 */
package app.install;

import android.content.ClipData;
import android.content.Context;

import com.fm.openinstall.Configuration;

public class GlobalState {
    public static final GlobalState instance = new GlobalState();

    public ClipData clipData;
    public Context context;
    public Configuration configuration;
    public String appKey;
    public Boolean pbEnabled;
    public Boolean enabled;
    public Boolean pbSignal;
    public Runnable pendingTask;

    public static GlobalState getInstance() {
        return instance;
    }

    public void setEnabled(Boolean value) {
        enabled = value;
    }

    public void setClipData(ClipData value) {
        clipData = value;
    }

    public void setContext(Context value) {
        // Keeps only the application context, so the stored object lives as long as the process
        // rather than as long as one component.
        context = value.getApplicationContext();
    }

    public void setConfiguration(Configuration value) {
        configuration = value;
    }

    public void setPendingTask(Runnable value) {
        pendingTask = value;
    }

    public void setPbEnabled(Boolean value) {
        pbEnabled = value;
    }

    public void setAppKey(String value) {
        appKey = value;
    }

    public Context getContext() {
        return context;
    }

    public String getAppKey() {
        return appKey;
    }

    public Configuration getConfiguration() {
        if (null == configuration) {
            configuration = Configuration.getDefault();
        }
        return configuration;
    }

    /**
     * Reads the manifest flag through context on the first call, so setContext must have run
     * before this. The result (true when the meta-data is absent) is cached for later calls;
     * getPbSignal follows the same rule.
     */
    public Boolean getPbEnabled() {
        if (null == pbEnabled) {
            pbEnabled = ManifestMeta.readPbEnabled(context);
        }
        return pbEnabled;
    }

    /**
     * Unset means enabled, and the first read stores true.
     */
    public Boolean getEnabled() {
        if (null == enabled) {
            enabled = true;
        }
        return enabled;
    }

    public ClipData getClipData() {
        return clipData;
    }

    public Boolean getPbSignal() {
        if (null == pbSignal) {
            pbSignal = ManifestMeta.readPbSignal(context);
        }
        return pbSignal;
    }

    public Runnable getPendingTask() {
        return pendingTask;
    }
}
