package com.faceunity.ui.infe;

import java.util.List;

/** Stand-in for the FaceUnity demo UI's data source of the beauty panel: its parameters and their values. */
public abstract class AbstractFaceBeautyDataFactory {
    public abstract List<String> getParamKeys();

    public abstract double getParamIntensity(String key);

    public abstract void updateParamIntensity(String key, double value);
}
