package app.install;

import android.util.Pair;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * Offers exactly one entry per run, then clears the pending flag.
 */
public class InstallDataTask implements Runnable {

    public final io.openinstall.sdk.InitTask task;
    public final LinkedBlockingQueue queue;

    public InstallDataTask(io.openinstall.sdk.InitTask task, LinkedBlockingQueue queue) {
        this.task = task;
        this.queue = queue;
    }

    @Override
    public void run() {
        ClipInfo clipInfo = task.getClipboardWatcher().fetchData(true);
        clipInfo = io.openinstall.sdk.InitTask.keepClip(this.task, clipInfo);
        // Pending with no clip yields "pbR" = "false". Flag 2 wins over flag 1. With neither flag,
        // "pbT" goes out with a null value so the consumer still gets an entry.
        if (task.getClipboardWatcher().isPending() && clipInfo == null) {
            queue.offer(Pair.create("pbR", String.valueOf(false)));
        } else if (clipInfo != null && clipInfo.hasType(2)) {
            queue.offer(Pair.create("pbH", clipInfo.getHtml()));
        } else if (clipInfo != null && clipInfo.hasType(1)) {
            queue.offer(Pair.create("pbT", clipInfo.getText()));
        } else {
            queue.offer(Pair.create("pbT", null));
        }
        // Reached on every path, so pending is dropped even when no clip was found.
        task.getClipboardWatcher().setPending(false);
    }

}
