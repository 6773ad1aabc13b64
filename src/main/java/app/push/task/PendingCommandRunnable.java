/*
 * Replays a held push command: run() builds an Intent aimed at the app's own package, copies in
 * the held extras and dispatches it through PushClientManager with the same task's listener.
 */
package app.push.task;

import android.content.Intent;

import push.client.PushClientManager;
import push.command.PendingCommand;

public final class PendingCommandRunnable implements Runnable {
    public final PendingCommandTask owner;
    public final PendingCommand command;

    public PendingCommandRunnable(PendingCommandTask owner, PendingCommand command) {
        this.owner = owner;
        this.command = command;
    }

    @Override
    public final void run() {
        // Runs the held command as if it had just arrived, with the same callback.
        Intent intent = new Intent().setPackage(PendingCommandTask.getContext(owner).getPackageName());
        intent.putExtras(command.getPending());
        PushClientManager.getInstance().dispatchIntent(intent, owner.listener);
    }
}
