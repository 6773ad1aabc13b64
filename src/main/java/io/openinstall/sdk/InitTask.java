/*
 * Runs full SDK init until one attempt succeeds. onPrepare marks init as in progress and hands the
 * activity to the clipboard watcher. call then either restores a stored successful answer, or
 * gathers device fields in parallel and posts them. On success the config goes to
 * handleInstallParams and the answer body and a success status go to prefs. The init gate is
 * released on both paths so waiters in GetInstallTask resume, and a failed init stores nothing, so
 * the next start tries again.
 */
package io.openinstall.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Pair;

import app.install.AdIdTask;
import app.install.BaseTask;
import app.install.ClipInfo;
import app.install.ComponentHub;
import app.install.DeviceInfoTask;
import app.install.EmulatorCheckTask;
import app.install.GlobalState;
import app.install.InitStatus;
import app.install.InitWaiter;
import app.install.InstallDataTask;
import app.install.OaidTask;
import app.install.ReferrerTask;

import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The init task: gathers the device fields and the clipboard, posts init, keeps the answer (install
 * data, config, install id) and opens the init gate. After one success later starts use the kept
 * answer.
 */
public class InitTask extends BaseTask {
    /**
     * Prefs keys for the stored init status and the stored answer body.
     */
    public static final String STATUS_KEY = "FM_init_state";
    public static final String DATA_KEY = "FM_init_data";

    public final WeakReference<Activity> activity;
    public final ReferrerReader referrer = new ReferrerReader();
    public final OaidReader oaid = new OaidReader();

    public InitTask(ComponentHub hub, WeakReference<Activity> activity) {
        super(hub);
        this.activity = activity;
    }

    public static Context getContext(InitTask task) {
        return GlobalState.getInstance().getContext();
    }

    /**
     * A clip read now is kept for a later try; without one the kept clip is used.
     */
    public static ClipInfo keepClip(InitTask task, ClipInfo clipInfo) {
        if (clipInfo != null) {
            task.getPrefsStore().savePbData(clipInfo);
            return clipInfo;
        }
        return task.getPrefsStore().loadPbData();
    }

    public static ReferrerReader getReferrerReader(InitTask task) {
        return task.referrer;
    }

    public static OaidReader getOaidReader(InitTask task) {
        return task.oaid;
    }

    @Override
    public void onPrepare() {
        getInitWaiter().setStatus(InitStatus.initializing);
        getClipboardWatcher().onActivityChanged(activity);
        // Clipboard access happens only when a weak activity reference was passed in.
        if (activity != null) {
            getClipboardWatcher().access("init");
        }
    }

    @Override
    public ApiResult call() throws Exception {
        InitWaiter waiter = getInitWaiter();
        // A stored success skips all collection and network work; the config and the answer come
        // from prefs.
        if (getPrefsStore().getInitStatus(STATUS_KEY) == InitStatus.success) {
            getConfigData().copyFrom(getPrefsStore().loadConfig());
            waiter.setStatus(InitStatus.success);
            waiter.releaseLatch();
            return ApiResult.ok(getPrefsStore().getString(DATA_KEY));
        }
        LinkedBlockingQueue<Pair<String, String>> queue = new LinkedBlockingQueue<>();
        // Each collector gets the shared queue to put its fields into, and all of them run on the
        // secondary executor.
        Runnable[] collectors = {new AdIdTask(this, queue), new EmulatorCheckTask(this, queue),
                new DeviceInfoTask(this, queue), new ReferrerTask(this, queue), new OaidTask(this, queue),
                new InstallDataTask(this, queue)};
        for (Runnable collector : collectors) {
            getSecondaryExecutor().execute(collector);
        }
        Map<String, String> params = new HashMap<>();
        // One deadline 5 s out covers every poll, so each wait is shorter than the last. Once the
        // deadline is past, poll returns at once and a null ends the loop.
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(5);
        // At most six pairs are read. If four arrive within 2 s and no more come, the loop waits
        // the remaining 3 s and init is posted with four fields. Later pairs are ignored, and a
        // repeated key keeps its last value.
        for (int i = 0; i < collectors.length; i++) {
            Pair<String, String> pair = queue.poll(deadline - System.nanoTime(), TimeUnit.NANOSECONDS);
            if (pair == null) {
                break;
            }
            params.put(pair.first, pair.second);
        }
        ApiResult result = getApiRequester().init(params);
        if (result.isSuccess()) {
            // The answer body must be a JSON object; its optional config object is passed on as
            // text, or as null when absent.
            JSONObject config = new JSONObject(result.body).optJSONObject("config");
            handleInstallParams(config == null ? null : config.toString());
            getPrefsStore().putString(DATA_KEY, result.body);
            getPrefsStore().putInitStatus(STATUS_KEY, InitStatus.success);
            waiter.setStatus(InitStatus.success);
        } else {
            waiter.setStatus(InitStatus.failed);
        }
        // The latch is released on success and on failure alike, so callers blocked in awaitInit
        // resume as soon as init ends.
        waiter.releaseLatch();
        return result;
    }
}
