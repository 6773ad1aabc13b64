/*
 * Base for push-command tasks: it holds the app's ReceiveCallback, which same-package subclasses
 * read as listener, and checks whether a message's device list lets this device show it.
 */
package app.push.task;

import java.util.List;

import app.push.receive.ReceiveCallback;
import push.client.PushCommand;
import push.client.PushTask;

/**
 * A task for a command from the push service; its results go to the app's callback.
 */
public abstract class BaseTask extends PushTask {
    ReceiveCallback listener;

    public BaseTask(PushCommand command) {
        super(command);
    }

    public final void setCallback(ReceiveCallback callback) {
        this.listener = callback;
    }

    /**
     * Constraint 1: only the listed devices may show the message; 2: all but the listed ones; any
     * other value: no constraint.
     */
    public final boolean checkConstraints(String deviceInfo, int constraint, List<String> devices) {
        // A null list counts as not listed, so constraint 1 rejects and constraint 2 accepts;
        // matching uses equals on the exact deviceInfo string.
        boolean listed = devices != null && devices.contains(deviceInfo);
        if (constraint == 1) {
            return listed;
        }
        return constraint != 2 || !listed;
    }
}
