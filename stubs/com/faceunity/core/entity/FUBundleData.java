package com.faceunity.core.entity;

/** Stand-in for the FaceUnity SDK's bundle reference: the path of a prop/effect bundle. */
public class FUBundleData {
    private final String path;

    public FUBundleData(String path) { this.path = path; }

    public String getPath() { return path; }
}
