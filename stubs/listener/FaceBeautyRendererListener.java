package listener;

import com.faceunity.core.enumeration.FUAIProcessorEnum;

/** Stand-in for the FaceUnity demo's renderer listener copied into the app (FURendererListener). */
public interface FaceBeautyRendererListener {
    void onTrackStatusChanged(FUAIProcessorEnum type, int status);

    void onPrepare();

    void onFpsChanged(double fps, double callTime);

    void onRelease();
}
