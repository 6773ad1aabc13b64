/*
 * When run on the main thread, passes a log command's content, level and extra, with the owning
 * task's context, to the listener's onLog.
 */
package app.push.task;

import push.command.LogCommand;

public final class PushLogRunnable implements Runnable{
    public final PushLogTask owner;
    public final LogCommand message;

    public PushLogRunnable(PushLogTask owner, LogCommand message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public final void run() {
        owner.listener.onLog(PushLogTask.getContext(owner), message.getContent(), message.getLevel(), message.getExtra());
    }
}
