package facekit;

import com.faceunity.core.enumeration.FUAITypeEnum;
import java.util.HashMap;
import java.util.Map;

/** Stand-in for the FaceUnity SDK's AI kit (FUAIKit) copied into the app: keeps the AI models loaded by type. */
public class AiKit {
    private static final AiKit INSTANCE = new AiKit();
    private final Map<FUAITypeEnum, String> loaded = new HashMap<>();

    public static AiKit getInstance() { return INSTANCE; }

    public void loadAIProcessor(String bundlePath, FUAITypeEnum type) { loaded.put(type, bundlePath); }

    public boolean isLoaded(FUAITypeEnum type) { return loaded.containsKey(type); }
}
