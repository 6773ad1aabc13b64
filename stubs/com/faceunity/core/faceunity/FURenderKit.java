package com.faceunity.core.faceunity;

import com.faceunity.core.model.facebeauty.FaceBeauty;

/** Stand-in for the FaceUnity SDK's render kit: holds the face beauty model in use. */
public class FURenderKit {
    private static final FURenderKit INSTANCE = new FURenderKit();
    private FaceBeauty faceBeauty;

    public static FURenderKit getInstance() { return INSTANCE; }

    public FaceBeauty getFaceBeauty() { return faceBeauty; }

    public void setFaceBeauty(FaceBeauty faceBeauty) { this.faceBeauty = faceBeauty; }
}
