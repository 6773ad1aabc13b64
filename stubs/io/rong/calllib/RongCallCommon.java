package io.rong.calllib;

/** Stand-in for the RongCloud CallLib's common enums (the call SDK is not served by any registry). */
public class RongCallCommon {
    public enum CallMediaType {
        AUDIO(1), VIDEO(2);

        private final int value;

        CallMediaType(int value) { this.value = value; }

        public int getValue() { return value; }
    }

    public enum CallDisconnectedReason {
        CANCEL, REJECT, HANGUP, NO_RESPONSE, REMOTE_CANCEL, REMOTE_REJECT, REMOTE_HANGUP, REMOTE_BUSY_LINE, REMOTE_NO_RESPONSE
    }
}
