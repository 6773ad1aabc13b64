package io.rong.imlib.model;

/** Stand-in for the RongCloud IM client's message: conversation, direction, sender, status, content, time. */
public class Message {
    /**
     * The SDK's SentStatus also has later states such as RECEIVED, READ and CANCELED; a message
     * here can only be SENDING, FAILED or SENT.
     */
    public enum SentStatus { SENDING, FAILED, SENT }

    public enum MessageDirection { SEND, RECEIVE }

    public static class ReceivedStatus {
        private final int flag;

        public ReceivedStatus(int flag) { this.flag = flag; }

        public int getFlag() { return flag; }

        public boolean isRead() { return (flag & 1) != 0; }
    }

    private final Conversation.ConversationType conversationType;
    private final String targetId;
    private final String senderUserId;
    private final MessageDirection direction;
    private final MessageContent content;
    private final long sentTime;
    private SentStatus sentStatus;
    private ReceivedStatus receivedStatus;

    public Message(Conversation.ConversationType conversationType, String targetId, String senderUserId,
                   MessageDirection direction, MessageContent content, long sentTime) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.senderUserId = senderUserId;
        this.direction = direction;
        this.content = content;
        this.sentTime = sentTime;
    }

    public Conversation.ConversationType getConversationType() { return conversationType; }

    public String getTargetId() { return targetId; }

    public String getSenderUserId() { return senderUserId; }

    public MessageDirection getMessageDirection() { return direction; }

    public MessageContent getContent() { return content; }

    public long getSentTime() { return sentTime; }

    public SentStatus getSentStatus() { return sentStatus; }

    public void setSentStatus(SentStatus sentStatus) { this.sentStatus = sentStatus; }

    public ReceivedStatus getReceivedStatus() { return receivedStatus; }

    public void setReceivedStatus(ReceivedStatus receivedStatus) { this.receivedStatus = receivedStatus; }
}
