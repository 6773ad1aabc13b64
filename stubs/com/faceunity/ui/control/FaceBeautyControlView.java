package com.faceunity.ui.control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.faceunity.ui.infe.AbstractFaceBeautyDataFactory;

/**
 * Stand-in for the FaceUnity demo UI's beauty panel: one slider (0..100) per parameter of the
 * bound data factory; moving a slider updates that parameter.
 */
public class FaceBeautyControlView extends LinearLayout {
    private boolean resetButton = true;

    public FaceBeautyControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void bindDataFactory(AbstractFaceBeautyDataFactory factory) {
        removeAllViews();
        for (String key : factory.getParamKeys()) {
            TextView label = new TextView(getContext());
            label.setText(key);
            SeekBar bar = new SeekBar(getContext());
            bar.setTag(key);
            bar.setMax(100);
            bar.setProgress((int) Math.round(factory.getParamIntensity(key) * 100));
            bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    factory.updateParamIntensity(key, progress / 100.0);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {}

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {}
            });
            addView(label);
            addView(bar);
        }
    }

    public void setResetButton(boolean show) { resetButton = show; }
}
