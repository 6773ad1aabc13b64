package com.xiaomi.push;

/**
 * Stand-in for the push SDK's build flag (obfuscated name m) that picks the client report's
 * longer flush delay; this app's build does not set it.
 */
public class m {

    public static boolean a() {
        return false;
    }
}
