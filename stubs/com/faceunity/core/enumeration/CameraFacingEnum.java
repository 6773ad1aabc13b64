package com.faceunity.core.enumeration;

/** Stand-in for the FaceUnity SDK's camera facing (the SDK is not served by any registry). */
public enum CameraFacingEnum { CAMERA_FRONT, CAMERA_BACK }
