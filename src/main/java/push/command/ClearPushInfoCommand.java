/*
 * Incoming command code 106 with no body; DefaultCommandResolver hands it to ClearPushInfoTask.
 */
package push.command;

import push.client.BundleWrapper;
import push.client.PushCommand;

/**
 * Asks the client to forget its push info (token, alias, tags). No body.
 */
public final class ClearPushInfoCommand extends PushCommand {
    public ClearPushInfoCommand() {
        super(106);
    }

    @Override
    public void readBody(BundleWrapper wrapper) {
    }

    @Override
    public void writeBody(BundleWrapper wrapper) {
    }
}
