/*
 * Casts the command to PendingCommand and posts a PendingCommandRunnable built from it to the main
 * thread. The static getContext exposes the task's context outside the instance.
 */
package app.push.task;

import android.content.Context;

import push.client.PushThreads;
import push.client.PushCommand;

import push.command.PendingCommand;

public final class PendingCommandTask extends BaseTask {

    public PendingCommandTask(PushCommand command) {
        super(command);
    }

    public static Context getContext(PendingCommandTask task) {
        return task.context;
    }

    @Override
    public final void execute(PushCommand command) {
        PendingCommand pendingCommand = (PendingCommand)command;
        PushThreads.postToMain(new PendingCommandRunnable(this, pendingCommand));
    }
}
