package io.openinstall.sdk;

import java.util.Map;

/**
 * One usage event: a name, a value, the time it happened and the extras. The SDK's own events
 * start with '$', which effect points may not.
 */
public class m {
    public static final String REGISTER = "$register";
    public static final String SESSION = "$session";

    public final String name;
    public final Long value;
    public final long time = System.currentTimeMillis();
    public final Map<String, String> extras;
    public boolean immediate;

    public m(String name, Long value, Map<String, String> extras) {
        this.name = name;
        this.value = value;
        this.extras = extras;
    }

    public static m OooO00o() {
        return new m(REGISTER, null, null);
    }

    public static m OooO0O0(long seconds) {
        return new m(SESSION, seconds, null);
    }

    public static m OooO0OO(String name, long value, Map<String, String> extras) {
        return new m(name, value, extras);
    }

    /**
     * Sends the queue at once instead of at the next period.
     */
    public void OooO0Oo(boolean immediate) {
        this.immediate = immediate;
    }

    public String OooO0oO() {
        return name;
    }

    public Object OooO0oo() {
        return value;
    }

    public Object OooO() {
        return time;
    }

    public Map<String, String> OooOO0() {
        return extras;
    }
}
