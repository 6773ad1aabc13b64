/*
 * Element for a Delayed-based queue that falls due a fixed number of milliseconds after
 * construction, measured on the elapsed-realtime clock, which keeps counting in deep sleep and
 * ignores wall-clock changes. Entries are ordered by trigger time, and the immediate flag is only
 * carried along for callers.
 */
package app.install;

import android.os.SystemClock;

import java.util.concurrent.Delayed;
import java.util.concurrent.TimeUnit;

public class DelayedEntry implements Delayed {
    public final boolean immediate;
    public final long triggerTime;

    public DelayedEntry(long delayMillis) {
        this(delayMillis, false);
    }

    public DelayedEntry(long delayMillis, boolean immediate) {
        this.triggerTime = SystemClock.elapsedRealtime() + delayMillis;
        this.immediate = immediate;
    }

    @Override
    public int compareTo(Delayed other) {
        // Comparing with a Delayed of any other class throws ClassCastException.
        return compareDelayed((DelayedEntry) other);
    }

    @Override
    public long getDelay(TimeUnit unit) {
        // Turns negative once the trigger time has passed, which marks the entry as expired.
        return unit.convert(this.triggerTime - SystemClock.elapsedRealtime(), TimeUnit.MILLISECONDS);
    }

    public int compareDelayed(DelayedEntry other) {
        if (this.triggerTime < other.triggerTime) {
            return -1;
        }
        return this.triggerTime > other.triggerTime ? 1 : 0;
    }

    public boolean isImmediate() {
        return this.immediate;
    }
}
