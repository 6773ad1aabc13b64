/*
 * Holds one usage event and stamps it with the time it was created. The factories fix the names
 * and values: register has no value, session carries a count of seconds, and an effect point
 * carries the caller's name, value and extras. The getters return value and time as Object, boxed.
 */
package io.openinstall.sdk;

import java.util.Map;

/**
 * One usage event: a name, a value, the time it happened and the extras. The SDK's own events
 * start with '$', which effect points may not.
 */
public class UsageEvent {
    public static final String REGISTER = "$register";
    public static final String SESSION = "$session";

    public final String name;
    /**
     * Boxed so the register event can carry null rather than 0.
     */
    public final Long value;
    /**
     * Taken when the object is built, not when it is sent, so a queued event keeps the time it
     * happened.
     */
    public final long time = System.currentTimeMillis();
    public final Map<String, String> extras;
    /**
     * Starts false; only setImmediate changes it.
     */
    public boolean immediate;

    public UsageEvent(String name, Long value, Map<String, String> extras) {
        this.name = name;
        this.value = value;
        this.extras = extras;
    }

    public static UsageEvent register() {
        return new UsageEvent(REGISTER, null, null);
    }

    /**
     * For example, session(90) gives the name "$session" and the value 90L.
     */
    public static UsageEvent session(long seconds) {
        return new UsageEvent(SESSION, seconds, null);
    }

    public static UsageEvent effectPoint(String name, long value, Map<String, String> extras) {
        return new UsageEvent(name, value, extras);
    }

    /**
     * Sends the queue at once instead of at the next period.
     */
    public void setImmediate(boolean immediate) {
        this.immediate = immediate;
    }

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }

    public Object getTime() {
        return time;
    }

    public Map<String, String> getExtras() {
        return extras;
    }
}
