package cn.rongcloud.rtc.audioroute;

/** Stand-in for the RongCloud RTC audio routes. */
public enum RCAudioRouteType { EARPIECE, SPEAKER_PHONE, HEADSET, HEADSET_BLUETOOTH }
