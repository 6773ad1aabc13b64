package com.faceunity.core.model.facebeauty;

import com.faceunity.core.entity.FUBundleData;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the FaceUnity SDK's face beauty model: its bundle and its parameters by name
 * (blur_level, color_level, red_level, eye_enlarging, cheek_thinning ...), 0..1 each.
 */
public class FaceBeauty {
    private final FUBundleData bundle;
    private final Map<String, Double> params = new LinkedHashMap<>();

    public FaceBeauty(FUBundleData bundle) { this.bundle = bundle; }

    public FUBundleData getControlBundle() { return bundle; }

    public void setParam(String key, double value) { params.put(key, value); }

    public double getParam(String key) {
        Double v = params.get(key);
        return v == null ? 0 : v;
    }

    public Map<String, Double> getParams() { return params; }
}
