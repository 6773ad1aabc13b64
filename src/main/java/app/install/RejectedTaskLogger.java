package app.install;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public final class RejectedTaskLogger implements RejectedExecutionHandler {

    public RejectedTaskLogger() {}

    @Override
    public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
        if (OpenInstallLog.debugEnabled) {
            OpenInstallLog.warn("Task " + r.toString() + " rejected from " + executor.toString());
        }
    }
}
