/*
 * Carries one string payload as command 102: writeBody puts it under the "content" key of the
 * bundle and readBody reads it back from that same key, so the two keys must stay equal.
 */
package push.request;

import push.client.BundleWrapper;
import push.client.PushCommand;

/**
 * A data message from the push service, handed to the app as it is.
 */
public final class PassThroughCommand extends PushCommand {
    public String content;

    public PassThroughCommand() {
        super(102);
    }

    public PassThroughCommand(String content) {
        this();
        this.content = content;
    }

    public String getContent() {
        return this.content;
    }

    @Override
    public void readBody(BundleWrapper wrapper) {
        this.content = wrapper.getString("content");
    }

    @Override
    public void writeBody(BundleWrapper wrapper) {
        wrapper.putString("content", this.content);
    }
}
