package beauty;

/** Stand-in for the FaceUnity demo's configuration copied into the app: bundle paths and the beauty switch. */
public class BeautyConfig {
    public static final String BUNDLE_AI_FACE = "model/ai_face_processor.bundle";
    public static final String BUNDLE_FACE_BEAUTIFICATION = "graphics/face_beautification.bundle";
    public static boolean isBeautyEnabled = true;
}
