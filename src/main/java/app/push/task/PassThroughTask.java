/*
 * Forwards a pass-through message's content to the app's callback, posting the call through
 * PushThreads.postToMain instead of making it on the calling thread.
 */
package app.push.task;

import push.client.PushCommand;
import push.client.PushThreads;
import push.request.PassThroughCommand;

public final class PassThroughTask extends BaseTask {

    public PassThroughTask(PushCommand command) {
        super(command);
    }

    @Override
    public final void execute(PushCommand command) {
        PassThroughCommand message = (PassThroughCommand) command;
        PushThreads.postToMain(() -> listener.onTransmissionMessage(context, message.getContent()));
    }
}
