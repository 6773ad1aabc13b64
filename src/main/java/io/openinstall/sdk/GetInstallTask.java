/*
 * Answers an install-data query once init has finished. call blocks on the init gate for up to
 * timeoutSeconds, then returns the stored init answer. onResult turns that answer into AppData, or
 * into an Error, for the listener.
 */
package io.openinstall.sdk;

import app.install.BaseTask;
import app.install.ComponentHub;

import com.fm.openinstall.listener.AppInstallListener;
import com.fm.openinstall.model.Error;

/**
 * The install-data task: waits for init up to the timeout (seconds) and hands the kept channel and
 * data to the listener.
 */
public class GetInstallTask extends BaseTask {
    public final boolean fromClipboard;
    public final AppInstallListener listener;
    public int timeoutSeconds = 10;

    public GetInstallTask(ComponentHub hub, boolean fromClipboard, AppInstallListener listener) {
        super(hub);
        this.fromClipboard = fromClipboard;
        this.listener = listener;
    }

    public void setTimeout(int timeoutSeconds) {
        this.timeoutSeconds = timeoutSeconds;
    }

    @Override
    public ApiResult call() {
        getInitWaiter().awaitInit("getInstall", timeoutSeconds);
        // A timeout and a failed init both end here with code -1.
        if (!getInitWaiter().isSuccess()) {
            return ApiResult.fail(-1, "init not done");
        }
        // DATA_KEY holds the whole init answer body, from which toAppData reads the channel and
        // data.
        return ApiResult.ok(getPrefsStore().getString(InitTask.DATA_KEY));
    }

    @Override
    public void onResult(ApiResult result) {
        if (result.isSuccess()) {
            listener.onInstallFinish(result.toAppData(), null);
        } else {
            listener.onInstallFinish(null, new Error(result.code, result.message));
        }
    }
}
