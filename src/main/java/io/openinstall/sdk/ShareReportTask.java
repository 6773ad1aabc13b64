/*
 * Sends one share report built from ShareParams and tells the callback the outcome. call packs the
 * two fields into a map and passes it to the API requester. onResult converts a failed result into
 * an Error.
 */
package io.openinstall.sdk;

import app.install.BaseTask;
import app.install.ComponentHub;

import com.fm.openinstall.listener.ResultCallback;
import com.fm.openinstall.model.Error;

import java.util.HashMap;
import java.util.Map;

/**
 * The share task: posts share/report and calls back with null or the error.
 */
public class ShareReportTask extends BaseTask {
    public final ShareParams share;
    public final ResultCallback<Void> callback;

    public ShareReportTask(ComponentHub hub, ShareParams share, ResultCallback<Void> callback) {
        super(hub);
        this.share = share;
        this.callback = callback;
    }

    @Override
    public ApiResult call() {
        Map<String, String> params = new HashMap<>();
        params.put("shareCode", share.shareCode);
        // A template id that was never set goes in as a null value, which HashMap accepts.
        params.put("templateId", share.templateId);
        return getApiRequester().reportShare(params);
    }

    @Override
    public void onResult(ApiResult result) {
        // The data argument is always null. Only the error argument separates success (null) from
        // failure.
        callback.onResult(null, result.isSuccess() ? null : new Error(result.code, result.message));
    }
}
