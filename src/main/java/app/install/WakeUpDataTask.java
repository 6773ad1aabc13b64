package app.install;

import android.util.Pair;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * Same as InstallDataTask without the pending check. Flag 2 wins over flag 1; otherwise "pbT" with
 * null is offered.
 */
public class WakeUpDataTask implements Runnable {

    public final io.openinstall.sdk.WakeUpTask task;
    public final LinkedBlockingQueue queue;

    public WakeUpDataTask(io.openinstall.sdk.WakeUpTask task, LinkedBlockingQueue queue) {
        this.task = task;
        this.queue = queue;
    }

    @Override
    public void run() {
        ClipInfo clipInfo = task.getClipboardWatcher().fetchData(true);
        if (clipInfo != null && clipInfo.hasType(2)) {
            queue.offer(Pair.create("pbH", clipInfo.getHtml()));
        } else if (clipInfo != null && clipInfo.hasType(1)) {
            queue.offer(Pair.create("pbT", clipInfo.getText()));
        } else {
            queue.offer(Pair.create("pbT", null));
        }
    }

}
