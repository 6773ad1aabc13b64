/*
 * Draws a circular progress arc in a fixed orange colour, starting at the top and sweeping
 * clockwise in proportion to current over max. onMeasure records the measured width as the drawing
 * size, and setCurrent stores the new value and requests a redraw.
 */
package com.example.myapplication.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.tahxzy.cdniacda.R;

/**
 * 圆形进度条
 */
public class MyCircleProgress extends View {
    public int current = 1;
    public int max = 100;
    public RectF arcRect;
    public Paint paint;
    public Rect bounds;
    public float viewSize;
    public float strokeWidth = 8;

    public MyCircleProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyCircleProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setAntiAlias(true); // 抗锯齿
        arcRect = new RectF();
        bounds = new Rect();

        // Replaces the default of 8 with 3dp converted to pixels for the device density.
        strokeWidth = SizeUtils.dp2px(3);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        // 实现自定义绘制
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(Color.TRANSPARENT);
        canvas.drawCircle(viewSize / 2f, viewSize / 2f, viewSize / 2f - strokeWidth, paint);

        paint.setColor(ColorUtils.getColor(R.color.color_f7812a));
        // Insetting the oval by the stroke width keeps the stroke inside the view.
        arcRect.set(strokeWidth, strokeWidth, viewSize - strokeWidth, viewSize - strokeWidth);
        // 270 degrees is the top; the sweep uses integer arithmetic, so current 25 with max 100
        // gives 90 degrees, a quarter ring.
        canvas.drawArc(arcRect, 270, current * 360 / max, false, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Only the width is kept and used for both axes of the ring.
        viewSize = getMeasuredWidth();
    }

    public void setCurrent(int current) {
        Log.i("MyCircleProgress", "当前值：" + current + "，最大值：" + max);
        this.current = current;
        invalidate();
    }

    public void setMax(int max) {
        this.max = max;
    }
}
