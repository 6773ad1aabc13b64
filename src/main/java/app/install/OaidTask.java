package app.install;

import android.util.Pair;

import java.util.concurrent.LinkedBlockingQueue;

public class OaidTask implements Runnable {

    public final io.openinstall.sdk.InitTask task;
    public final LinkedBlockingQueue queue;

    public OaidTask(io.openinstall.sdk.InitTask task, LinkedBlockingQueue queue) {
        this.task = task;
        this.queue = queue;
    }

    @Override
    public void run() {
        // The setup call comes before the read. The id, possibly null, is offered under "oa".
        io.openinstall.sdk.InitTask.getOaidReader(this.task).start(io.openinstall.sdk.InitTask.getContext(this.task));
        String oaid = io.openinstall.sdk.InitTask.getOaidReader(this.task).getOaid();
        queue.offer(Pair.create("oa", oaid));
    }

}
