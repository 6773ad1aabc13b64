package io.rong.imkit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/** Stand-in for the app's IM kit copy's video view that fills the screen at a given video size. */
public class FullScreenVideoView extends VideoView {
    private int videoWidth;
    private int videoHeight;

    public FullScreenVideoView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void changeVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (videoWidth > 0 && videoHeight > 0) setMeasuredDimension(videoWidth, videoHeight);
        else super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
