/*
 * Thin wrapper over Android logging that uses one fixed tag and builds each message with
 * String.format. debugEnabled is not checked here; callers test it themselves, as InitWaiter does.
 */
package app.install;

import android.util.Log;

public class OpenInstallLog {
    public static boolean debugEnabled = true;

    private static final String TAG = "OpenInstall";


    public static void debug(String msg, Object... args) {
        Log.d(TAG, String.format(msg, args));
    }

    public static void warn(String msg, Object... args) {
        Log.w(TAG, String.format(msg, args));
    }

    public static void error(String msg, Object... args) {
        Log.e(TAG, String.format(msg, args));
    }
}
