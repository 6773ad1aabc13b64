/*
 * Resolves a wake-up into app data for the listener. call waits for init, then builds the request
 * parameters from the link or, when there is no link, from WakeUpDataTask's clipboard result. It
 * sends them to decode-wakeup-url and, only when decoding succeeds, reports the wake-up. onResult
 * passes the decoded data or an Error to the listener.
 */
package io.openinstall.sdk;

import android.net.Uri;
import android.util.Pair;

import app.install.BaseTask;
import app.install.ComponentHub;
import app.install.WakeUpDataTask;

import com.fm.openinstall.listener.AppWakeUpListener;
import com.fm.openinstall.model.Error;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * The wake-up task: decodes the link (or, without one, the marked clipboard) through
 * decode-wakeup-url, reports the wake-up when the config allows, and hands channel and data to
 * the listener.
 */
public class WakeUpTask extends BaseTask {
    public final Uri uri;
    public final AppWakeUpListener listener;

    public WakeUpTask(ComponentHub hub, Uri uri, AppWakeUpListener listener) {
        super(hub);
        this.uri = uri;
        this.listener = listener;
    }

    @Override
    public ApiResult call() {
        // Runs first, so the parameters and requests below are built only after the init waiter
        // returns.
        getInitWaiter().awaitInit("getWakeUp", 10);
        Map<String, String> params = new HashMap<>();
        if (uri != null) {
            // The whole link goes under the key "wU".
            params.put("wU", uri.toString());
        } else {
            LinkedBlockingQueue<Pair<String, String>> queue = new LinkedBlockingQueue<>();
            // Runs on this thread, not the pool, so any pair it offers is already in the queue
            // when poll runs. An empty queue gives null.
            new WakeUpDataTask(this, queue).run();
            Pair<String, String> pair = queue.poll();
            // The pair's first element becomes the key; a pair with a null value is dropped, as if
            // nothing were found.
            if (pair != null && pair.second != null) {
                params.put(pair.first, pair.second);
            }
        }
        // With neither a link nor clipboard data, the task fails with -1 without making any
        // network call.
        if (params.isEmpty()) {
            return ApiResult.fail(-1, "no wake-up data");
        }
        ApiResult result = getApiRequester().decodeWakeupUrl(params);
        // The report's own result is ignored; the caller always gets the decode result, whether or
        // not the report succeeded.
        if (result.isSuccess() && getConfigData().isWakeupStatsEnabled()) {
            getApiRequester().reportWakeup(params);
        }
        return result;
    }

    @Override
    public void onResult(ApiResult result) {
        if (result.isSuccess()) {
            listener.onWakeUpFinish(result.toAppData(), null);
        } else {
            listener.onWakeUpFinish(null, new Error(result.code, result.message));
        }
    }
}
