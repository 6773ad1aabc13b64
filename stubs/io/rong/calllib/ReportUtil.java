package io.rong.calllib;

import android.util.Log;

/** Stand-in for the RongCloud CallLib's status reporter: writes the status to the log. */
public class ReportUtil {
    public enum TAG { ACTIVITYFINISH }

    public static void libStatus(TAG tag, String keys, Object... values) {
        StringBuilder sb = new StringBuilder(tag.name()).append(' ').append(keys);
        for (Object v : values) sb.append(' ').append(v);
        Log.i("CallLib", sb.toString());
    }
}
