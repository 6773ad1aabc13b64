package com.faceunity.core.enumeration;

/** Stand-in for the FaceUnity SDK's AI processor kinds (the SDK is not served by any registry). */
public enum FUAIProcessorEnum { FACE_PROCESSOR, HUMAN_PROCESSOR, HAND_GESTURE_PROCESSOR }
