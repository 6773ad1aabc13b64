package io.rong.imkit;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the RongCloud IM kit's centre (not served by any registry): local inserts of
 * outgoing and incoming messages into the local message store, read back per conversation.
 */
public class IMCenter {
    private static final IMCenter INSTANCE = new IMCenter();
    /**
     * Messages here live only in this in-memory list and are lost when the process ends, unlike
     * the SDK, which keeps them in its local database.
     */
    private final List<Message> messages = new ArrayList<>();

    public static IMCenter getInstance() { return INSTANCE; }

    public void insertOutgoingMessage(Conversation.ConversationType type, String targetId, Message.SentStatus sentStatus,
                                      MessageContent content, long sentTime, RongIMClient.ResultCallback<Message> callback) {
        Message m = new Message(type, targetId, RongIMClient.getInstance().getCurrentUserId(), Message.MessageDirection.SEND, content, sentTime);
        m.setSentStatus(sentStatus);
        store(m, callback);
    }

    public void insertIncomingMessage(Conversation.ConversationType type, String targetId, String senderId,
                                      Message.ReceivedStatus receivedStatus, MessageContent content, long sentTime,
                                      RongIMClient.ResultCallback<Message> callback) {
        Message m = new Message(type, targetId, senderId, Message.MessageDirection.RECEIVE, content, sentTime);
        m.setReceivedStatus(receivedStatus);
        store(m, callback);
    }

    private synchronized void store(Message m, RongIMClient.ResultCallback<Message> callback) {
        messages.add(m);
        if (callback != null) callback.onSuccess(m);
    }

    /** The stored messages of one conversation, oldest first. */
    public synchronized List<Message> getHistoryMessages(Conversation.ConversationType type, String targetId) {
        List<Message> out = new ArrayList<>();
        for (Message m : messages) {
            if (m.getConversationType() == type && m.getTargetId().equals(targetId)) out.add(m);
        }
        return out;
    }
}
