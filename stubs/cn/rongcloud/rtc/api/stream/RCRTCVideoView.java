package cn.rongcloud.rtc.api.stream;

import android.content.Context;
import android.view.SurfaceView;

/** Stand-in for the RongCloud RTC video view: a plain SurfaceView that keeps its mirror setting. */
public class RCRTCVideoView extends SurfaceView {
    private boolean mirror;

    public RCRTCVideoView(Context context) { super(context); }

    /**
     * Only stores the flag, unlike RongCloud's view; no frame is drawn mirrored here.
     */
    public void setMirror(boolean mirror) { this.mirror = mirror; }

    public boolean isMirror() { return mirror; }
}
