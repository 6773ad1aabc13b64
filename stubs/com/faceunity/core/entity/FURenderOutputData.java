package com.faceunity.core.entity;

/** Stand-in for the FaceUnity SDK's render output: the rendered image buffer. */
public class FURenderOutputData {
    private final FUImageBuffer image;

    public FURenderOutputData(FUImageBuffer image) { this.image = image; }

    public FUImageBuffer getImage() { return image; }

    public static class FUImageBuffer {
        private final byte[] buffer;

        public FUImageBuffer(byte[] buffer) { this.buffer = buffer; }

        public byte[] getBuffer() { return buffer; }
    }
}
