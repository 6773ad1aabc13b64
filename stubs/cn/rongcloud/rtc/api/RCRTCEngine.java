package cn.rongcloud.rtc.api;

/** Stand-in for the RongCloud RTC engine (not served by any registry): keeps the speaker state. */
public class RCRTCEngine {
    private static final RCRTCEngine INSTANCE = new RCRTCEngine();
    private boolean speaker;

    public static RCRTCEngine getInstance() { return INSTANCE; }

    /**
     * Only records the flag, unlike RongCloud's engine, which also switches the audio route.
     */
    public void enableSpeaker(boolean enable) { speaker = enable; }

    public boolean isSpeakerEnabled() { return speaker; }
}
