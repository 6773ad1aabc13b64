package app.install;

import android.util.Pair;

import java.util.concurrent.LinkedBlockingQueue;

public class OaidTask implements Runnable {

    public final io.openinstall.sdk.OooOO0_2 task;
    public final LinkedBlockingQueue queue;

    public OaidTask(io.openinstall.sdk.OooOO0_2 task, LinkedBlockingQueue queue) {
        this.task = task;
        this.queue = queue;
    }

    @Override
    public void run() {
        // The setup call comes before the read. The id, possibly null, is offered under "oa".
        io.openinstall.sdk.OooOO0_2.OooOo0o(this.task).OooO0O0(io.openinstall.sdk.OooOO0_2.OooOOo(this.task));
        String oaid = io.openinstall.sdk.OooOO0_2.OooOo0o(this.task).OooO00o();
        queue.offer(Pair.create("oa", oaid));
    }

}
