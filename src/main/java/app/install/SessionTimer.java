/*
 * Measures each foreground span on the uptime clock and reports its length in whole seconds to the
 * event reporter on going to background.
 */
package app.install;

import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

public class SessionTimer extends ActivityLifecycleTracker {
    public final EventReporter reporter;
    /**
     * Set at construction so a background event before any foreground callback still has a start
     * time.
     */
    public long startTime = SystemClock.uptimeMillis();

    public SessionTimer(EventReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public void onForeground() {
        this.startTime = SystemClock.uptimeMillis();
    }

    @Override
    public void onBackground() {
        long sessionDuration = SystemClock.uptimeMillis() - this.startTime;
        this.reporter.sendSessionDuration(TimeUnit.MILLISECONDS.toSeconds(sessionDuration));
    }
}
