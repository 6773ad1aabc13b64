/*
 * Runs in the background to produce a copy of the app's own installed APK, then hands it to the
 * caller's callback. call builds the copy and returns its path as the result body, and onResult
 * turns that path back into a File or turns a failure into an Error. When TaskRunner runs this
 * task, an exception from call arrives here as a failed result with code -1.
 */
package io.openinstall.sdk;

import android.content.Context;

import app.install.ApkIo;
import app.install.BaseTask;
import app.install.ComponentHub;
import app.install.GlobalState;

import com.fm.openinstall.listener.ResultCallback;
import com.fm.openinstall.model.Error;

import java.io.File;

/**
 * The original-APK task: writes the installed APK without its channel payload into the cache
 * folder and calls back with that file.
 */
public class OriginalApkTask extends BaseTask {
    public final ResultCallback<File> callback;

    public OriginalApkTask(ComponentHub hub, ResultCallback<File> callback) {
        super(hub);
        this.callback = callback;
    }

    @Override
    public ApiResult call() throws Exception {
        Context context = GlobalState.getInstance().getContext();
        // The name is fixed, so every run overwrites the same file in the cache folder.
        File out = new File(context.getCacheDir(), "original.apk");
        ApkIo.rewriteApk(null, new File(context.getApplicationInfo().sourceDir), out);
        // Only the absolute path travels in the result; onResult rebuilds the File from it.
        return ApiResult.ok(out.getAbsolutePath());
    }

    @Override
    public void onResult(ApiResult result) {
        if (result.isSuccess()) {
            callback.onResult(new File(result.body), null);
        } else {
            // On failure the File argument is null, so callers must check the error before using
            // the file.
            callback.onResult(null, new Error(result.code, result.message));
        }
    }
}
