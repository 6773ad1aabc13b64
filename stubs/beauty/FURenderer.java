package beauty;

import com.faceunity.core.entity.FURenderOutputData;
import com.faceunity.core.enumeration.FUInputTextureEnum;
import listener.FaceBeautyRendererListener;

/**
 * Stand-in for the FaceUnity demo's renderer copied into the app: no rendering engine here, a
 * frame passes through unchanged; it keeps its settings, tells its listener when it is
 * prepared (first frame) and released (pause). It tracks no faces.
 */
public class FURenderer {
    private static final FURenderer INSTANCE = new FURenderer();
    private FUInputTextureEnum inputTextureType;
    private boolean mirror;
    private int rotation;
    private FaceBeautyRendererListener listener;
    private boolean prepared;

    public static FURenderer getInstance() { return INSTANCE; }

    public void setInputTextureType(FUInputTextureEnum type) { inputTextureType = type; }

    public void setMirror(boolean mirror) { this.mirror = mirror; }

    public void setRenderListener(FaceBeautyRendererListener listener) { this.listener = listener; }

    public void onRotation(int rotation) { this.rotation = rotation; }

    public void setRotation(int rotation) { this.rotation = rotation; }

    public int getRotation() { return rotation; }

    public FURenderOutputData processFrame(byte[] img, int width, int height) {
        if (!prepared) {
            prepared = true;
            if (listener != null) listener.onPrepare();
        }
        // Returns an untouched copy of the input bytes, unlike FaceUnity's renderer, which applies
        // the beauty effects to the frame.
        return new FURenderOutputData(new FURenderOutputData.FUImageBuffer(img.clone()));
    }

    public void onPause() {
        if (prepared && listener != null) listener.onRelease();
        prepared = false;
    }
}
