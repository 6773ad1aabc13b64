/*
 * A Runnable base for work on the push worker thread. At construction it takes its task id from
 * the command's code and its Context from the manager singleton. run() logs the command to the
 * app, except for pass-through commands, and then hands it to the subclass's execute().
 */
package push.client;

import android.content.Context;

import push.request.PassThroughCommand;

import app.crypto.PushLogger;

public abstract class PushTask implements Runnable {
    public PushCommand command;
    public Context context;
    public int taskId = -1;

    public PushTask(PushCommand command) {
        this.command = command;
        this.taskId = command.getCommandCode();
        if (this.taskId < 0) {
            throw new IllegalArgumentException("PushTask need a > 0 task id.");
        } else {
            // The context is captured once, so a task built before the manager's init() keeps a
            // null context and skips the app log.
            this.context = PushClientManager.getInstance().getContext();
        }
    }

    public final int getTaskId() {
        return this.taskId;
    }

    public abstract void execute(PushCommand command);

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.getClass().getSimpleName()).append("{");
        sb.append(this.command == null ? "[null]" : this.command.toString()).append("}");
        return sb.toString();
    }

    @Override
    public final void run() {
        if (this.context != null && !(this.command instanceof PassThroughCommand)) {
            PushLogger.logToApp(this.context, "[执行指令]" + this.command);
        }

        this.execute(this.command);
    }
}
