package io.rong.calllib.message;

import io.rong.calllib.RongCallCommon;
import io.rong.imlib.model.MessageContent;

/** Stand-in for the RongCloud CallLib's end-of-call message shown in the chat. */
public class CallSTerminateMessage extends MessageContent {
    private RongCallCommon.CallDisconnectedReason reason;
    private RongCallCommon.CallMediaType mediaType;
    private String extra;
    private String direction;

    public RongCallCommon.CallDisconnectedReason getReason() { return reason; }

    public void setReason(RongCallCommon.CallDisconnectedReason reason) { this.reason = reason; }

    public RongCallCommon.CallMediaType getMediaType() { return mediaType; }

    public void setMediaType(RongCallCommon.CallMediaType mediaType) { this.mediaType = mediaType; }

    public String getExtra() { return extra; }

    public void setExtra(String extra) { this.extra = extra; }

    public String getDirection() { return direction; }

    public void setDirection(String direction) { this.direction = direction; }
}
