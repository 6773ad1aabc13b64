package io.rong.calllib;

/** Stand-in for the RongCloud CallLib's hook on each captured frame before it is sent. */
public interface IVideoFrameListener {
    CallVideoFrame processVideoFrame(CallVideoFrame frame);
}
