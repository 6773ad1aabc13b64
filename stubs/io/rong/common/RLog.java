package io.rong.common;

import android.util.Log;

/** Stand-in for the RongCloud SDK's logger: writes to the Android log. */
public class RLog {
    public static void w(String tag, String msg) { Log.w(tag, msg); }

    public static void e(String tag, String msg) { Log.e(tag, msg); }
}
