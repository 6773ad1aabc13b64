package app.install;

import android.util.Pair;

import java.util.concurrent.LinkedBlockingQueue;

public class AdIdTask implements Runnable {

    public final io.openinstall.sdk.OooOO0_2 task;
    public final LinkedBlockingQueue queue;

    public AdIdTask(io.openinstall.sdk.OooOO0_2 task, LinkedBlockingQueue queue) {
        this.task = task;
        this.queue = queue;
    }

    @Override
    public void run() {
        AdIdProvider.AdIdInfo adIdInfo = AdIdProvider.query(io.openinstall.sdk.OooOO0_2.OooOOo(this.task));
        String idInfo = null;
        // A missing or limited ad id is offered as null under "ga", so the key is always present.
        if (adIdInfo != null && !adIdInfo.isLimited()) {
            idInfo = adIdInfo.getId();
        }
        queue.offer(Pair.create("ga", idInfo));
    }

}
