/*
 * Sends the tracker to the background only when it is both paused and resumed, clearing resumed so
 * later runs do nothing.
 */
package app.install;

public class FlushTask implements Runnable {
    public final ActivityLifecycleTracker target;

    public FlushTask(ActivityLifecycleTracker target) {
        this.target = target;
    }

    @Override
    public void run() {
        if (target.paused
                && target.resumed) {
            target.resumed = false;
            target.onBackground();
        }
    }
}
