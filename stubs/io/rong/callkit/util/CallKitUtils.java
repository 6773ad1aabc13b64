package io.rong.callkit.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import io.rong.calllib.RongCallCommon;
import io.rong.imlib.model.Message;

/** Stand-in for the RongCloud CallKit's helpers used by the call screen. */
public class CallKitUtils {
    /** The call is still ringing (not yet connected). */
    public static boolean isDial = true;
    public static boolean speakerphoneState = false;

    /** Names longer than 10 characters are cut to 10 and "...". */
    public static String nickNameRestrict(String name) {
        if (name == null) return "";
        return name.length() > 10 ? name.substring(0, 10) + "..." : name;
    }

    public static void textViewShadowLayer(TextView text, Context context) {
        if (text != null) text.setShadowLayer(16f, 0f, 2f, Color.parseColor("#80000000"));
    }

    public static Drawable BackgroundDrawable(int drawableRes, Context context) {
        return ContextCompat.getDrawable(context, drawableRes);
    }

    /** A call the user never answered is an unread message; any other end of a call is read. */
    public static Message.ReceivedStatus getReceivedStatus(RongCallCommon.CallDisconnectedReason reason) {
        boolean missed = reason == RongCallCommon.CallDisconnectedReason.REMOTE_CANCEL
            || reason == RongCallCommon.CallDisconnectedReason.NO_RESPONSE
            || reason == RongCallCommon.CallDisconnectedReason.REMOTE_NO_RESPONSE;
        return new Message.ReceivedStatus(missed ? 0 : 1);
    }
}
