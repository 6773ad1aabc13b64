package io.rong.calllib;

import android.view.SurfaceView;

/** Stand-in for the RongCloud CallLib's call-state listener (the callbacks the call screen takes). */
public interface IRongCallListener {
    /**
     * Unlike the CallLib's listener, onError, onRemoteUserLeft and other callbacks are missing.
     */
    void onCallOutgoing(RongCallSession callSession, SurfaceView localVideo);

    void onCallConnected(RongCallSession callSession, SurfaceView localVideo);

    void onCallDisconnected(RongCallSession callSession, RongCallCommon.CallDisconnectedReason reason);

    void onRemoteUserJoined(String userId, RongCallCommon.CallMediaType mediaType, int userType, SurfaceView remoteVideo);

    void onMediaTypeChanged(String userId, RongCallCommon.CallMediaType mediaType, SurfaceView video);

    void onFirstRemoteVideoFrame(String userId, int height, int width);

    void onNetworkReceiveLost(String userId, int lossRate);

    void onNetworkSendLost(int lossRate, int delay);
}
