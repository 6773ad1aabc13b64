package io.rong.callkit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the RongCloud CallKit's float box (the small window of a minimised call): keeps
 * the state the call screen saved; a tap on it opens the call screen again to restore that state.
 */
public class CallFloatBoxView {
    private static Bundle bundle;

    /**
     * Only keeps the state; the CallKit draws a floating window over other apps here.
     */
    public static void showFloatBox(Context context, Bundle state) { bundle = state; }

    public static boolean isShowing() { return bundle != null; }

    public static void hideFloatBox() { bundle = null; }

    /** The tap on the float box: the call screen again, with the saved state. */
    public static void onClickToResume(Context context) {
        if (bundle == null) return;
        Intent intent = new Intent(bundle.getString("action"));
        intent.setPackage(context.getPackageName());
        intent.putExtra("callAction", RongCallAction.ACTION_RESUME_CALL.name());
        intent.putExtra("floatbox", bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        bundle = null;
        context.startActivity(intent);
    }
}
