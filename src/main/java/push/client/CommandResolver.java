/*
 * Maps an incoming Intent to a PushCommand, and a command to the task that runs it.
 */
package push.client;

import android.content.Intent;

import app.push.task.BaseTask;

public abstract interface CommandResolver {
    PushCommand parseCommand(Intent intent);

    PushTask createTask(PushCommand command);

    BaseTask createCommandTask(PushCommand command);
}
