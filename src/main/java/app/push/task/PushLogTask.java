/*
 * Casts the incoming command to LogCommand and posts a PushLogRunnable to the main thread, so the
 * listener receives the log there. The static getContext lets that runnable read the task's
 * context.
 */
package app.push.task;

import android.content.Context;

import push.client.PushThreads;
import push.client.PushCommand;

import push.command.LogCommand;

public final class PushLogTask extends BaseTask {

    public PushLogTask(PushCommand command) {
        super(command);
    }

    public static Context getContext(PushLogTask task) {
        return task.context;
    }

    @Override
    public final void execute(PushCommand command) {
        LogCommand logCommand = (LogCommand)command;
        PushThreads.postToMain(new PushLogRunnable(this, logCommand));
    }
}
