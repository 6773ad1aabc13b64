package io.rong.imlib.model;

/**
 * Stand-in for the RongCloud IM client's Conversation (the IM SDK is not served by any
 * registry): a conversation's target and its unread count.
 */
public class Conversation {
    /**
     * The SDK also defines chat-room and other types, absent here.
     */
    public enum ConversationType { PRIVATE, GROUP, SYSTEM }

    private String targetId;
    private int unreadMessageCount;

    public String getTargetId() { return targetId; }

    public void setTargetId(String targetId) { this.targetId = targetId; }

    public int getUnreadMessageCount() { return unreadMessageCount; }

    public void setUnreadMessageCount(int unreadMessageCount) { this.unreadMessageCount = unreadMessageCount; }
}
