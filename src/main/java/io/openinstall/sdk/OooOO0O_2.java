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
public class OooOO0O_2 extends BaseTask {
    public final p share;
    public final ResultCallback<Void> callback;

    public OooOO0O_2(ComponentHub hub, p share, ResultCallback<Void> callback) {
        super(hub);
        this.share = share;
        this.callback = callback;
    }

    @Override
    public ay call() {
        Map<String, String> params = new HashMap<>();
        params.put("shareCode", share.shareCode);
        params.put("templateId", share.templateId);
        return getConfigStore().reportShare(params);
    }

    @Override
    public void onResult(ay result) {
        callback.onResult(null, result.isSuccess() ? null : new Error(result.code, result.message));
    }
}
