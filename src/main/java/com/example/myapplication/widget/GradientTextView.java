/*
 * Draws its text with a diagonal LinearGradient between two colours read from the gtv_ attributes,
 * optionally in fake bold. init reads the attributes once at construction. onLayout installs the
 * gradient as the paint's shader, which takes the place of the text colour.
 */
package com.example.myapplication.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.tahxzy.cdniacda.R;

/**
 * 添加渐变色字体
 */
public class GradientTextView extends AppCompatTextView {

    public boolean fakeBold;
    /**
     * Changing startColor or endColor after construction shows only when a later layout changes
     * the bounds, since the shader is built only there.
     */
    public int startColor;
    public int endColor;

    public GradientTextView(Context context, AttributeSet attrs){
        this(context, attrs,0);
    }
    public GradientTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    public final void init(Context context, AttributeSet attrs){
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GradientTextView);
        if (typedArray == null) {
            return;
        }
        this.fakeBold = typedArray.getBoolean(R.styleable.GradientTextView_gtv_bold, false);//加粗
        // Both colours fall back to the same colour, so the text stays one solid colour unless an
        // attribute is set.
        startColor = typedArray.getColor(R.styleable.GradientTextView_gtv_startColor, getResources().getColor(R.color.color_f7812a));//开始颜色
        endColor = typedArray.getColor(R.styleable.GradientTextView_gtv_endColor, getResources().getColor(R.color.color_f7812a));//结束颜色

        typedArray.recycle();
        if (fakeBold) {
            // Fake bold thickens the strokes of the regular font instead of needing a bold
            // typeface.
            getPaint().setFakeBoldText(true);
        }
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The shader is rebuilt only when the bounds change. It runs diagonally from the top-left
        // corner to the bottom-right, and CLAMP repeats the edge colours beyond that line.
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            // Example: a 200×50 view starts at startColor at (0,0) and reaches endColor at
            // (200,50).
            getPaint().setShader(new LinearGradient(0, 0, getWidth(), getHeight(), startColor, endColor, Shader.TileMode.CLAMP));
        }
    }
}
