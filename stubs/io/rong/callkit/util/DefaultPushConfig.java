package io.rong.callkit.util;

import android.content.Context;
import io.rong.imlib.model.MessagePushConfig;

/** Stand-in for the RongCloud CallKit's push texts of a call invitation and of its hang-up. */
public class DefaultPushConfig {
    public static MessagePushConfig getInviteConfig(Context context, boolean isAudio, boolean isPrivate, String groupName) {
        return new MessagePushConfig(isPrivate ? "" : groupName, isAudio ? "邀请您进行语音通话" : "邀请您进行视频通话");
    }

    public static MessagePushConfig getHangupConfig(Context context, boolean isPrivate, String groupName) {
        return new MessagePushConfig(isPrivate ? "" : groupName, "通话已结束");
    }
}
