package io.rong.calllib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;
import cn.rongcloud.rtc.api.stream.RCRTCVideoView;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessagePushConfig;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the RongCloud CallLib client (the call SDK is not served by any registry): a
 * plain in-process call service. It keeps the one call session, calls the registered listener
 * back on the main thread as the service would (outgoing, connected, remote joined, first remote
 * frame, media type change, disconnected with its reason), passes captured frames through the
 * registered frame listener, and lets the other party's side be played here: an incoming call
 * ({@link #receiveCall}), answer, hang up and a switch to audio ({@code remote*}).
 */
public class RongCallClient {
    private static final RongCallClient INSTANCE = new RongCallClient();
    private static MessagePushConfig inviteConfig;
    private static MessagePushConfig hangupConfig;

    private final Handler main = new Handler(Looper.getMainLooper());
    private IRongCallListener listener;
    private IVideoFrameListener frameListener;
    private RongCallSession session;
    private Context context;
    private boolean speakerphone;
    private boolean localAudio = true;
    private boolean localVideo = true;
    private boolean frontCamera = true;

    public static RongCallClient getInstance() { return INSTANCE; }

    /**
     * The configs are kept but never read here; the CallLib attaches them as push texts to the
     * invite and hang-up messages.
     */
    public static void setPushConfig(MessagePushConfig invite, MessagePushConfig hangup) {
        inviteConfig = invite;
        hangupConfig = hangup;
    }

    /** The call screen registers itself; the context makes the video views. */
    public void setVoIPCallListener(Context context, IRongCallListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void removeVoIPCallListener(IRongCallListener listener) {
        if (this.listener == listener) this.listener = null;
    }

    public RongCallSession getCallSession() { return session; }

    public boolean canCallContinued(String callId) {
        return callId == null || callId.isEmpty() || (session != null && callId.equals(session.callId));
    }

    /**
     * No invitation leaves the device in this stub, and the call only connects when remoteAccept
     * is called; the CallLib sends the invitation to the callees over the network.
     */
    public void startCall(Conversation.ConversationType type, String targetId, List<String> userIds,
                          List<String> observers, RongCallCommon.CallMediaType mediaType, String extra) {
        String self = RongIMClient.getInstance().getCurrentUserId();
        RongCallSession s = newSession(targetId, self, mediaType, extra);
        session = s;
        SurfaceView local = mediaType == RongCallCommon.CallMediaType.VIDEO ? new RCRTCVideoView(context) : null;
        s.participantProfileList.add(new CallUserProfile(self, local));
        main.post(() -> { if (listener != null && session == s) listener.onCallOutgoing(s, local); });
    }

    /** The other party calls this user: keeps the session and returns it for the call screen. */
    public RongCallSession receiveCall(String callerUserId, RongCallCommon.CallMediaType mediaType, String extra) {
        RongCallSession s = newSession(callerUserId, callerUserId, mediaType, extra);
        s.selfUserId = RongIMClient.getInstance().getCurrentUserId();
        session = s;
        return s;
    }

    private RongCallSession newSession(String targetId, String caller, RongCallCommon.CallMediaType mediaType, String extra) {
        RongCallSession s = new RongCallSession();
        s.callId = UUID.randomUUID().toString();
        s.sessionId = s.callId;
        s.targetId = targetId;
        s.callerUserId = caller;
        s.inviterUserId = caller;
        s.selfUserId = caller;
        s.mediaType = mediaType;
        s.extra = extra;
        s.startTime = System.currentTimeMillis();
        return s;
    }

    public void acceptCall(String callId) {
        if (session != null && session.callId.equals(callId)) connect();
    }

    public void hangUpCall(String callId) {
        if (session == null || !session.callId.equals(callId)) return;
        RongCallCommon.CallDisconnectedReason reason = session.activeTime > 0
            ? RongCallCommon.CallDisconnectedReason.HANGUP
            : session.callerUserId.equals(session.selfUserId)
                ? RongCallCommon.CallDisconnectedReason.CANCEL : RongCallCommon.CallDisconnectedReason.REJECT;
        disconnect(reason);
    }

    /** The other party answers this user's outgoing call. */
    public void remoteAccept() {
        if (session != null && session.activeTime == 0) connect();
    }

    /** The other party hangs up (or rejects / cancels before the call was connected). */
    public void remoteHangUp() {
        if (session == null) return;
        RongCallCommon.CallDisconnectedReason reason = session.activeTime > 0
            ? RongCallCommon.CallDisconnectedReason.REMOTE_HANGUP
            : session.callerUserId.equals(session.selfUserId)
                ? RongCallCommon.CallDisconnectedReason.REMOTE_REJECT : RongCallCommon.CallDisconnectedReason.REMOTE_CANCEL;
        disconnect(reason);
    }

    /** The other party switches the call to another media type (to audio). */
    public void remoteChangeMediaType(RongCallCommon.CallMediaType mediaType) {
        if (session == null) return;
        String remote = session.targetId;
        main.post(() -> { if (listener != null) listener.onMediaTypeChanged(remote, mediaType, null); });
    }

    public void changeCallMediaType(RongCallCommon.CallMediaType mediaType) {
        if (session != null) session.mediaType = mediaType;
    }

    private void connect() {
        RongCallSession s = session;
        s.activeTime = System.currentTimeMillis();
        boolean video = s.mediaType == RongCallCommon.CallMediaType.VIDEO;
        SurfaceView local = s.participantProfileList.isEmpty() ? null : s.participantProfileList.get(0).getVideoView();
        if (s.participantProfileList.isEmpty()) {
            local = video ? new RCRTCVideoView(context) : null;
            s.participantProfileList.add(new CallUserProfile(s.selfUserId, local));
        }
        SurfaceView remote = video ? new RCRTCVideoView(context) : null;
        s.participantProfileList.add(new CallUserProfile(s.targetId, remote));
        SurfaceView localView = local;
        main.post(() -> {
            if (listener == null || session != s) return;
            listener.onCallConnected(s, localView);
            listener.onRemoteUserJoined(s.targetId, s.mediaType, 1, remote);
            // Always reports a 640 by 480 frame here; the CallLib reports the size of the first
            // remote frame it actually receives.
            if (video) listener.onFirstRemoteVideoFrame(s.targetId, 640, 480);
        });
    }

    private void disconnect(RongCallCommon.CallDisconnectedReason reason) {
        RongCallSession s = session;
        s.endTime = System.currentTimeMillis();
        session = null;
        frameListener = null;
        main.post(() -> { if (listener != null) listener.onCallDisconnected(s, reason); });
    }

    /**
     * These setters and switchCamera only store flags here; the CallLib switches the speaker,
     * microphone, video capture and camera in use.
     */
    public void setEnableSpeakerphone(boolean enable) { speakerphone = enable; }

    public void setEnableLocalAudio(boolean enable) { localAudio = enable; }

    public void setEnableLocalVideo(boolean enable) { localVideo = enable; }

    public void switchCamera() { frontCamera = !frontCamera; }

    public boolean isSpeakerphoneEnabled() { return speakerphone; }

    public boolean isLocalAudioEnabled() { return localAudio; }

    public boolean isLocalVideoEnabled() { return localVideo; }

    public boolean isFrontCamera() { return frontCamera; }

    /** Permissions granted after the call screen asked: the pending incoming call is handed to the screen again. */
    public void onPermissionGranted() {
        if (session != null) io.rong.callkit.RongCallKit.openIncomingCall(context, session, false);
    }

    /** Permissions denied: the pending call is hung up. */
    public void onPermissionDenied() {
        if (session != null) hangUpCall(session.callId);
    }

    public void registerVideoFrameListener(IVideoFrameListener listener) { frameListener = listener; }

    public void unregisterVideoFrameObserver() { frameListener = null; }

    /** A camera frame captured for sending: what the registered frame listener makes of it. */
    public CallVideoFrame captureFrame(CallVideoFrame frame) {
        return frameListener == null ? frame : frameListener.processVideoFrame(frame);
    }
}
