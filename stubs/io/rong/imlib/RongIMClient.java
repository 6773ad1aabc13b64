package io.rong.imlib;

import app.common.UserSpHelper;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import user.UserManager;

/**
 * Stand-in for the RongCloud IM client (not served by any registry): the current user is the
 * app's stored user, the delta time (local minus server, ms) comes from the server time offset
 * the app stored; a message the other party sends is handed to the app's receiver.
 */
public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();
    private static OnReceiveMessageListener receiveListener;

    public static RongIMClient getInstance() { return INSTANCE; }

    public String getCurrentUserId() { return UserManager.getUserId(); }

    public long getDeltaTime() {
        return System.currentTimeMillis() - UserSpHelper.INSTANCE.getServerTimeSeconds() * 1000;
    }

    /** The app's receiver of incoming messages (left: how many are still to come). */
    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) { receiveListener = listener; }

    /** The other party sends this user a message in their private conversation: it reaches the app's receiver. */
    public void receiveMessage(String senderUserId, MessageContent content) {
        Message m = new Message(Conversation.ConversationType.PRIVATE, senderUserId, senderUserId,
            Message.MessageDirection.RECEIVE, content, System.currentTimeMillis());
        if (receiveListener != null) receiveListener.onReceived(m, 0);
    }

    /**
     * The SDK's ResultCallback is an abstract class that also has onError; here there is only
     * onSuccess, so a failure can't be reported.
     */
    public interface ResultCallback<T> {
        void onSuccess(T t);
    }
}
