package io.rong.callkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;
import com.bumptech.glide.Glide;
import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.model.UserInfo;

/**
 * Stand-in for the RongCloud CallKit's entry: whether a call is going on, the kit's image
 * engine (Glide), and the incoming call that opens the call screen (its caller's user info cached).
 */
public class RongCallKit {
    private static final KitImageEngine IMAGE_ENGINE = new KitImageEngine();

    public static boolean isInVoipCall(Context context) {
        return RongCallClient.getInstance().getCallSession() != null;
    }

    public static KitImageEngine getKitImageEngine() { return IMAGE_ENGINE; }

    /** A call from another user arrives: the call screen opens for it as the kit's receiver does. */
    public static RongCallSession receiveCall(Context context, UserInfo caller, RongCallCommon.CallMediaType mediaType, String extra) {
        RongUserInfoManager.getInstance().refreshUserInfoCache(caller);
        RongCallSession session = RongCallClient.getInstance().receiveCall(caller.getUserId(), mediaType, extra);
        openIncomingCall(context, session, true);
        return session;
    }

    /** Opens the call screen for an incoming call; with checkPermissions it asks for them and tells the call service. */
    public static void openIncomingCall(Context context, RongCallSession session, boolean checkPermissions) {
        RongCallCommon.CallMediaType mediaType = session.getMediaType();
        Intent intent = new Intent(mediaType == RongCallCommon.CallMediaType.AUDIO
            ? "io.rong.intent.action.voip.SINGLEAUDIO" : "io.rong.intent.action.voip.SINGLEVIDEO");
        intent.setPackage(context.getPackageName());
        intent.putExtra("callSession", session);
        intent.putExtra("callAction", RongCallAction.ACTION_INCOMING_CALL.name());
        intent.putExtra("checkPermissions", checkPermissions);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static class KitImageEngine {
        public void loadPortrait(Context context, Uri uri, int defaultRes, ImageView view) {
            Glide.with(context).load(uri).placeholder(defaultRes).error(defaultRes).circleCrop().into(view);
        }

        public void loadBg(Context context, Uri uri, int defaultRes, ImageView view) {
            Glide.with(context).load(uri).placeholder(defaultRes).error(defaultRes).centerCrop().into(view);
        }
    }
}
