/*
 * Builds the outgoing command code 1, named "init" in MethodNames, which DefaultCommandResolver
 * broadcasts because the code is below 100.
 */
package push.request;

import push.client.BundleWrapper;
import push.client.PushCommand;

/**
 * Tells the push service that the client of a package has started. No body.
 */
public final class InitCommand extends PushCommand {
    public InitCommand() {
        super(1);
    }

    @Override
    public void readBody(BundleWrapper wrapper) {
    }

    @Override
    public void writeBody(BundleWrapper wrapper) {
    }
}
