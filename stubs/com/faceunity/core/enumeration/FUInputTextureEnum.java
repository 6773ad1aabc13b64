package com.faceunity.core.enumeration;

/** Stand-in for the FaceUnity SDK's input texture kinds (the SDK is not served by any registry). */
public enum FUInputTextureEnum { FU_ADM_FLAG_COMMON_TEXTURE, FU_ADM_FLAG_EXTERNAL_OES_TEXTURE }
