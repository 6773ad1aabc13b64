/*
 * Adds a request id to a push command and carries it through the bundle under "req_id" in both
 * directions.
 */
package push.request;

import push.client.BundleWrapper;
import push.client.PushCommand;

/**
 * A request the client can track: it carries the id its reply is matched by.
 */
public abstract class PushRequestBase extends PushCommand {
    public String requestId;

    public PushRequestBase(int command) {
        super(command);
    }

    public final void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    @Override
    public void readBody(BundleWrapper wrapper) {
        this.requestId = wrapper.getString("req_id");
    }

    @Override
    public void writeBody(BundleWrapper wrapper) {
        // Subclasses that override writeBody call this first, as PushRequest does, or the id is
        // left out of the bundle.
        wrapper.putString("req_id", this.requestId);
    }
}
