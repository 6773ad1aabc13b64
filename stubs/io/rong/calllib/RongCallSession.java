package io.rong.calllib;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the RongCloud CallLib's call session: who calls whom, media type, extra, the
 * start/connect/end times (ms), and the participants with their video views (views stay in
 * this process and are not parcelled).
 */
public class RongCallSession implements Parcelable {
    String callId;
    String targetId;
    String callerUserId;
    String inviterUserId;
    String selfUserId;
    String sessionId;
    String extra;
    RongCallCommon.CallMediaType mediaType;
    long startTime;
    long activeTime;
    long endTime;
    final List<CallUserProfile> participantProfileList = new ArrayList<>();

    RongCallSession() {}

    public String getCallId() { return callId; }

    public String getTargetId() { return targetId; }

    public String getCallerUserId() { return callerUserId; }

    public String getInviterUserId() { return inviterUserId; }

    public String getSelfUserId() { return selfUserId; }

    public String getSessionId() { return sessionId; }

    public String getExtra() { return extra; }

    public RongCallCommon.CallMediaType getMediaType() { return mediaType; }

    public void setMediaType(RongCallCommon.CallMediaType mediaType) { this.mediaType = mediaType; }

    public long getStartTime() { return startTime; }

    public long getActiveTime() { return activeTime; }

    public long getEndTime() { return endTime; }

    public List<CallUserProfile> getParticipantProfileList() { return participantProfileList; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(callId);
        dest.writeString(targetId);
        dest.writeString(callerUserId);
        dest.writeString(inviterUserId);
        dest.writeString(selfUserId);
        dest.writeString(sessionId);
        dest.writeString(extra);
        dest.writeString(mediaType.name());
        dest.writeLong(startTime);
        dest.writeLong(activeTime);
        dest.writeLong(endTime);
    }

    public static final Creator<RongCallSession> CREATOR = new Creator<RongCallSession>() {
        @Override
        public RongCallSession createFromParcel(Parcel in) {
            RongCallSession s = new RongCallSession();
            s.callId = in.readString();
            s.targetId = in.readString();
            s.callerUserId = in.readString();
            s.inviterUserId = in.readString();
            s.selfUserId = in.readString();
            s.sessionId = in.readString();
            s.extra = in.readString();
            s.mediaType = RongCallCommon.CallMediaType.valueOf(in.readString());
            s.startTime = in.readLong();
            s.activeTime = in.readLong();
            s.endTime = in.readLong();
            return s;
        }

        @Override
        public RongCallSession[] newArray(int size) { return new RongCallSession[size]; }
    };
}
