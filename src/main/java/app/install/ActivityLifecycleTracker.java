/*
 * Turns activity pause and resume callbacks into background and foreground signals for subclasses.
 * Each pause schedules a FlushTask on a main-thread handler to run 500 ms later, and a resume
 * within that window cancels it, so a quick switch between activities never lets the task run.
 * onForeground runs on a resume only if resumed was false beforehand; nothing in this class sets
 * it to false, so that depends on code elsewhere.
 */
package app.install;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public abstract class ActivityLifecycleTracker extends LifecycleCallbacksBase {
    public Runnable pendingTask = null;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Starts true, so the first resume after creation does not call onForeground.
     */
    public volatile boolean resumed = true;
    public volatile boolean paused = false;

    public abstract void onBackground();

    public abstract void onForeground();

    @Override
    public void onActivityPaused(Activity activity) {
        super.onActivityPaused(activity);
        this.paused = true;
        // Cancelling the earlier task before replacing it keeps at most one task queued, so
        // back-to-back pauses restart the 500 ms window instead of stacking tasks.
        if (this.pendingTask != null) {
            this.handler.removeCallbacks(this.pendingTask);
        }
        this.pendingTask = new FlushTask(this);
        this.handler.postDelayed(this.pendingTask, 500L);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        super.onActivityResumed(activity);
        // Must be read before resumed is overwritten on the next line, or onForeground could never
        // fire.
        boolean wasInBackground = !this.resumed;
        this.resumed = true;
        this.paused = false;
        if (this.pendingTask != null) {
            this.handler.removeCallbacks(this.pendingTask);
            this.pendingTask = null;
        }
        if (wasInBackground) {
            onForeground();
        }
    }
}
