package app.install;

import android.util.Pair;

import java.util.concurrent.LinkedBlockingQueue;

public class AdIdTask implements Runnable {

    public final io.openinstall.sdk.InitTask task;
    public final LinkedBlockingQueue queue;

    public AdIdTask(io.openinstall.sdk.InitTask task, LinkedBlockingQueue queue) {
        this.task = task;
        this.queue = queue;
    }

    @Override
    public void run() {
        AdIdProvider.AdIdInfo adIdInfo = AdIdProvider.query(io.openinstall.sdk.InitTask.getContext(this.task));
        String adId = null;
        // A missing or limited ad id is offered as null under "ga", so the key is always present.
        if (adIdInfo != null && !adIdInfo.isLimited()) {
            adId = adIdInfo.getId();
        }
        queue.offer(Pair.create("ga", adId));
    }

}
