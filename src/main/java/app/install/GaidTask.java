package app.install;

import android.util.Pair;

import java.util.concurrent.LinkedBlockingQueue;

public class GaidTask implements Runnable {

    public final io.openinstall.sdk.OooOO0_2 task;
    public final LinkedBlockingQueue queue;

    public GaidTask(io.openinstall.sdk.OooOO0_2 task, LinkedBlockingQueue queue) {
        this.task = task;
        this.queue = queue;
    }

    @Override
    public void run() {
        // The setup call comes before the read, as in OaidTask. The id, possibly null, is offered
        // under "gR".
        io.openinstall.sdk.OooOO0_2.OooOo0O(this.task).OooO0OO(io.openinstall.sdk.OooOO0_2.OooOOo(this.task));
        String goole = io.openinstall.sdk.OooOO0_2.OooOo0O(this.task).OooO00o();
        queue.offer(Pair.create("gR", goole));
    }

}
