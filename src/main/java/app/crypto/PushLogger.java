/*
 * Sends push log lines to Logcat under the caller's tag or a fixed tag, with one method that also
 * shows the text as a toast.
 */
package app.crypto;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

/**
 * The push client's log. toastToApp shows the message to the user as well; logToApp and
 * logToClient write it under the "PushApp" and "PushClient" tags.
 */
public final class PushLogger {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void toastToApp(Context context, String msg) {
        Log.w("PushApp", msg);
        // Posted to the main looper because a Toast needs a looper thread, and callers may run on
        // any thread.
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, msg, Toast.LENGTH_SHORT).show());
    }

    public static void logToApp(Context context, String msg) {
        // Only the tag tells app and client logs apart; nothing else is kept.
        Log.i("PushApp", msg);
    }

    public static void logToClient(Context context, String msg) {
        Log.i("PushClient", msg);
    }
}
