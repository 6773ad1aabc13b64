package app.install;

import android.util.Pair;

import java.util.concurrent.LinkedBlockingQueue;

public class DeviceInfoTask implements Runnable {

    public final io.openinstall.sdk.InitTask task;
    public final LinkedBlockingQueue queue;

    public DeviceInfoTask(io.openinstall.sdk.InitTask task, LinkedBlockingQueue queue) {
        this.task = task;
        this.queue = queue;
    }

    @Override
    public void run() {
        // A null value is wrapped in the Pair, so the offer itself never fails on it.
        String deviceInfo = this.task.getDeviceInfo().getApkBase64();
        queue.offer(Pair.create("aI", deviceInfo));
    }

}
