/*
 * Handles the reply to a registration: the pending request is always told the id, code and token,
 * while the app's callback hears only of code 0.
 */
package app.push.task;

import push.client.PushClientManager;
import push.client.PushCommand;
import push.client.PushThreads;
import push.command.RegisterResultCommand;

/**
 * Hands a register reply to its pending request (which keeps the token) and a token to the app.
 */
public final class RegisterResultTask extends BaseTask {

    public RegisterResultTask(PushCommand command) {
        super(command);
    }

    @Override
    public final void execute(PushCommand command) {
        RegisterResultCommand result = (RegisterResultCommand) command;
        PushClientManager.getInstance().notifyApp(result.getRequestId(), result.getResultCode(), result.getToken());
        // Any non-zero code skips the callback, so the app gets no token for a failed
        // registration; notifyApp has already run either way.
        if (result.getResultCode() == 0) {
            PushThreads.postToMain(() -> listener.onReceiveRegId(context, result.getToken()));
        }
    }
}
