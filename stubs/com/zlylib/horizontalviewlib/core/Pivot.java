package com.zlylib.horizontalviewlib.core;

import android.view.View;

/**
 * Stand-in for the HorizontalView carousel library's Pivot (the library is not served by any
 * registry): a pivot point on one axis, placed at a fraction of the view's size.
 */
public class Pivot {

    public static final int AXIS_X = 0;
    public static final int AXIS_Y = 1;

    private final int axis;
    private final float fraction;

    public Pivot(int axis, float fraction) {
        this.axis = axis;
        this.fraction = fraction;
    }

    /** Puts the view's pivot on this axis at the fraction of its width or height. */
    public void setOn(View view) {
        if (axis == AXIS_X) {
            view.setPivotX(view.getWidth() * fraction);
        } else {
            view.setPivotY(view.getHeight() * fraction);
        }
    }

    public enum X {
        CENTER(0.5f);

        private final float fraction;

        X(float fraction) {
            this.fraction = fraction;
        }

        public Pivot create() {
            return new Pivot(AXIS_X, fraction);
        }
    }

    public enum Y {
        CENTER(0.5f);

        private final float fraction;

        Y(float fraction) {
            this.fraction = fraction;
        }

        public Pivot create() {
            return new Pivot(AXIS_Y, fraction);
        }
    }
}
