/*
 * Builds the outgoing acknowledgement, code 4, that carries one message id.
 */
package push.command;

import push.client.BundleWrapper;
import push.client.PushCommand;

/**
 * Tells the push service that a notification message reached the client.
 */
public final class ArrivedAckCommand extends PushCommand {
    public final String messageId;

    public ArrivedAckCommand(String messageId) {
        // Code 4 is below 100, so DefaultCommandResolver sends it to the service as a broadcast.
        super(4);
        this.messageId = messageId;
    }

    @Override
    public void readBody(BundleWrapper wrapper) {
    }

    @Override
    public void writeBody(BundleWrapper wrapper) {
        // readBody is empty, so only the sending side uses this key.
        wrapper.putString("msg_id", this.messageId);
    }
}
