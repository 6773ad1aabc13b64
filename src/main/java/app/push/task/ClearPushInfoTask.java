/*
 * Logs the app's package name and then clears the stored push info for the task's context; the
 * command argument passed to execute is never read.
 */
package app.push.task;

import push.client.PushCommand;

import app.crypto.PushInfoStore;
import app.crypto.PushLogger;

public final class ClearPushInfoTask extends BaseTask {

    public ClearPushInfoTask(PushCommand command) {
        super(command);
    }

    @Override
    public final void execute(PushCommand command) {
        PushLogger.i("OnClearCacheTask","delete push info " + context.getPackageName());
        PushInfoStore.getInstance(context).clear();
    }
}
