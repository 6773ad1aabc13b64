/*
 * Runs the emulator check for an InitTask and posts the result into a shared queue, where it joins
 * other keyed results.
 */
package app.install;

import android.util.Pair;

import java.util.concurrent.LinkedBlockingQueue;

public class EmulatorCheckTask implements Runnable {

    public final io.openinstall.sdk.InitTask task;
    /**
     * Raw type; it receives Pair entries of key and string value.
     */
    public final LinkedBlockingQueue queue;

    public EmulatorCheckTask(io.openinstall.sdk.InitTask task, LinkedBlockingQueue queue) {
        this.task = task;
        this.queue = queue;
    }

    @Override
    public void run() {
        // The outcome is offered as the string "true" or "false" under "si", never as a boolean.
        boolean result = DeviceChecker.getInstance().isEmulator(io.openinstall.sdk.InitTask.getContext(this.task));
        // offer does not wait: if the queue has no room the result is dropped and false is
        // returned.
        queue.offer(Pair.create("si", String.valueOf(result)));
    }

}
