package io.rong.imlib.model;

/** Stand-in for the RongCloud IM client's push settings of a message (title and content shown). */
public class MessagePushConfig {
    private final String pushTitle;
    private final String pushContent;

    public MessagePushConfig(String pushTitle, String pushContent) {
        this.pushTitle = pushTitle;
        this.pushContent = pushContent;
    }

    public String getPushTitle() { return pushTitle; }

    public String getPushContent() { return pushContent; }
}
