/*
 * Lets threads wait for initialization to end. A waiter puts a token in a one-slot queue and
 * blocks on a single-use latch for up to a timeout. A worker can take tokens with pollSignal, and
 * releaseLatch wakes every waiter. The current status decides whether waiting happens at all.
 */
package app.install;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class InitWaiter {
    public volatile InitStatus status = null;

    public final CountDownLatch latch = new CountDownLatch(1);
    public final LinkedBlockingQueue<Object> queue = new LinkedBlockingQueue<>(1);
    public final Object lock = new Object();


    public void setStatus(InitStatus value) {
        synchronized (this) {
            status = value;
        }
    }

    public boolean isFinished() {
        // Only success and error count as finished; failed does not.
        return status == InitStatus.error || status == InitStatus.success;
    }

    public boolean isSuccess() {
        return status == InitStatus.success;
    }

    public InitStatus getStatus() {
        synchronized (this) {
            return status;
        }
    }

    public void awaitInit(String tag, long timeoutSeconds) {
        // Waits only while status is null, notInitialized or initializing; any other state returns
        // at once. offer never blocks, and if the slot already holds a token the new one is
        // dropped. Once releaseLatch has run, the latch stays open and later waits return
        // immediately. Otherwise the wait ends after timeoutSeconds.
        if (status == null || status == InitStatus.notInitialized || status == InitStatus.initializing) {
            queue.offer(lock);
            try {
                //noinspection ResultOfMethodCallIgnored
                latch.await(timeoutSeconds, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                if (OpenInstallLog.debugEnabled) {
                    OpenInstallLog.warn("%s awaitInit interrupted", tag);
                }
            }
        }
    }

    /**
     * Puts a token without waiting, under the same unfinished-status check as awaitInit.
     */
    public void signal() {
        if (status == null || status == InitStatus.notInitialized || status == InitStatus.initializing) {
            queue.offer(lock);
        }
    }

    public Object pollSignal(long timeoutSeconds) throws InterruptedException {
        return queue.poll(timeoutSeconds, TimeUnit.SECONDS);
    }

    public void releaseLatch() {
        latch.countDown();
    }
}
