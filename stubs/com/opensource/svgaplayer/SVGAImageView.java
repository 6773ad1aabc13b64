package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** Stand-in for the SVGAPlayer library's animation view (not served by any registry): a plain image view that keeps its playing state. */
public class SVGAImageView extends ImageView {
    private boolean animating;

    public SVGAImageView(Context context) { super(context); }

    public SVGAImageView(Context context, AttributeSet attrs) { super(context, attrs); }

    /**
     * Only sets the flag; the library plays the loaded animation.
     */
    public void startAnimation() { animating = true; }

    public void stopAnimation() { animating = false; }

    public boolean isAnimating() { return animating; }
}
