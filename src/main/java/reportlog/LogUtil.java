/*
 * Sends info and error messages to the Android log under one fixed tag, ClientReport.
 */
package reportlog;

import android.util.Log;

/**
 * Log lines of the client-report module.
 */
public class LogUtil {

    private static final String TAG = "ClientReport";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
