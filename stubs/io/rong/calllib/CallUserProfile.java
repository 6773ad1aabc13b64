package io.rong.calllib;

import android.view.SurfaceView;

/** Stand-in for the RongCloud CallLib's participant of a call: user id and video view. */
public class CallUserProfile {
    private final String userId;
    private SurfaceView videoView;

    public CallUserProfile(String userId, SurfaceView videoView) {
        this.userId = userId;
        this.videoView = videoView;
    }

    public String getUserId() { return userId; }

    public SurfaceView getVideoView() { return videoView; }
}
