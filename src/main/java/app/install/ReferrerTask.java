/*
 * Fetches the install referrer for an InitTask and posts it into the shared result queue under the
 * key "gR".
 */
package app.install;

import android.util.Pair;

import java.util.concurrent.LinkedBlockingQueue;

public class ReferrerTask implements Runnable {

    public final io.openinstall.sdk.InitTask task;
    /**
     * Raw type; it receives Pair entries of key and string value.
     */
    public final LinkedBlockingQueue queue;

    public ReferrerTask(io.openinstall.sdk.InitTask task, LinkedBlockingQueue queue) {
        this.task = task;
        this.queue = queue;
    }

    @Override
    public void run() {
        // The setup call comes before the read, as in OaidTask. The referrer, possibly null, is offered
        // under "gR".
        io.openinstall.sdk.InitTask.getReferrerReader(this.task).connect(io.openinstall.sdk.InitTask.getContext(this.task));
        String referrer = io.openinstall.sdk.InitTask.getReferrerReader(this.task).awaitReferrer();
        // A null referrer is still posted: the queue holds the Pair, not null, so offer accepts
        // it.
        queue.offer(Pair.create("gR", referrer));
    }

}
