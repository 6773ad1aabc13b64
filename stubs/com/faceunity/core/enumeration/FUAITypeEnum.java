package com.faceunity.core.enumeration;

/** Stand-in for the FaceUnity SDK's AI model types (the SDK is not served by any registry). */
public enum FUAITypeEnum { FUAITYPE_FACEPROCESSOR, FUAITYPE_HUMAN_PROCESSOR }
