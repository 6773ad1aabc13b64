package com.example.myapplication.mvvm.view.beauty;

import beauty.BeautyConfig;
import beauty.BeautyStorage;
import com.faceunity.core.entity.FUBundleData;
import com.faceunity.core.faceunity.FURenderKit;
import com.faceunity.core.model.facebeauty.FaceBeauty;
import com.faceunity.ui.infe.AbstractFaceBeautyDataFactory;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the FaceUnity demo's beauty data factory copied into the app: the panel's
 * parameters on one face beauty model (restored from BeautyStorage), bound to the render kit.
 */
public class FaceBeautyDataFactory extends AbstractFaceBeautyDataFactory {
    public static FaceBeauty faceBeauty = new FaceBeauty(new FUBundleData(BeautyConfig.BUNDLE_FACE_BEAUTIFICATION));
    private static final List<String> KEYS = Arrays.asList("blur_level", "color_level", "red_level", "eye_enlarging", "cheek_thinning");
    private final FaceBeautyListener listener;
    private final int styleIndex;

    public interface FaceBeautyListener {
        void onFaceBeautyEnable(boolean enable);
    }

    public FaceBeautyDataFactory(FaceBeautyListener listener) {
        this.listener = listener;
        styleIndex = BeautyStorage.loadFaceBeauty(faceBeauty);
    }

    public void bindCurrentRenderer() {
        FURenderKit.getInstance().setFaceBeauty(faceBeauty);
        listener.onFaceBeautyEnable(BeautyConfig.isBeautyEnabled);
    }

    public int getCurrentStyleIndex() { return styleIndex; }

    @Override
    public List<String> getParamKeys() { return KEYS; }

    @Override
    public double getParamIntensity(String key) { return faceBeauty.getParam(key); }

    @Override
    public void updateParamIntensity(String key, double value) { faceBeauty.setParam(key, value); }
}
