/*
 * Maps outgoing command codes to method names in a static table that is filled once, when the
 * class loads.
 */
package push.client;

import android.util.SparseArray;

/**
 * Names of the commands the client sends to the push service, by command code.
 */
public final class MethodNames {
    public static final SparseArray<String> NAMES = new SparseArray<>();

    static {
        NAMES.put(1, "init");
        NAMES.put(2, "turnOn");
        NAMES.put(3, "turnOff");
        NAMES.put(4, "ackArrived");
        NAMES.put(5, "report");
    }

    public static String getMethodName(int code) {
        // SparseArray returns null for an absent key; for example, getMethodName(6) is null and
        // getMethodName(4) is "ackArrived".
        return NAMES.get(code);
    }
}
