/*
 * Maps push intents and commands to their handlers by command code. parseCommand turns a code from
 * 100 to 106 into a command object and lets the command read its fields from the intent.
 * createTask gives only outgoing commands (codes below 100) a task that broadcasts them to the
 * service action. createCommandTask gives each incoming code its task class. The two switches list
 * the same codes, so adding a code means adding it to both.
 */
package push.client;

import android.content.Intent;

import app.crypto.DeviceUtils;
import app.push.task.BaseTask;
import app.push.task.ClearPushInfoTask;
import app.push.task.DeleteTagsAliasTask;
import app.push.task.OnNotificationArrivedTask;
import app.push.task.PassThroughTask;
import app.push.task.PendingCommandTask;
import app.push.task.PushLogTask;
import app.push.task.RegisterResultTask;
import push.command.ClearPushInfoCommand;
import push.command.DeleteTagsAliasCommand;
import push.command.LogCommand;
import push.command.NotificationArrivedCommand;
import push.command.PendingCommand;
import push.command.RegisterResultCommand;
import push.request.PassThroughCommand;

/**
 * Codes below 100 go from the client to the push service, as broadcasts to its action that name
 * the sending package; codes from 100 come from the service.
 */
public final class DefaultCommandResolver implements CommandResolver {

    @Override
    public PushCommand parseCommand(Intent intent) {
        PushCommand command;
        // A missing "command" extra reads as -1 and falls to the default, so such intents give
        // null.
        switch (intent.getIntExtra("command", -1)) {
            case 100: command = new RegisterResultCommand(); break;
            case 101: command = new NotificationArrivedCommand(); break;
            case 102: command = new PassThroughCommand(); break;
            case 103: command = new DeleteTagsAliasCommand(); break;
            case 104: command = new LogCommand(); break;
            case 105: command = new PendingCommand(); break;
            case 106: command = new ClearPushInfoCommand(); break;
            default: return null;
        }
        // The command fills its fields from the intent before anyone gets it.
        command.readFromIntent(intent);
        return command;
    }

    @Override
    public PushTask createTask(PushCommand command) {
        // Incoming codes never get a sending task. For example, code 100 returns null here, while
        // 4 (ArrivedAckCommand) gets one.
        if (command.getCommandCode() >= 100) {
            return null;
        }
        return new PushTask(command) {
            @Override
            public void execute(PushCommand cmd) {
                Intent intent = new Intent(DeviceUtils.SERVICE_ACTION);
                // Sets the package only when it is unset, so an explicitly set sender is kept. It
                // runs before writeToIntent so the package is written into the broadcast.
                if (cmd.getClientPackage() == null) {
                    cmd.setClientPackage(this.context.getPackageName());
                }
                cmd.writeToIntent(intent);
                this.context.sendBroadcast(intent);
            }
        };
    }

    @Override
    public BaseTask createCommandTask(PushCommand command) {
        switch (command.getCommandCode()) {
            case 100: return new RegisterResultTask(command);
            case 101: return new OnNotificationArrivedTask(command);
            case 102: return new PassThroughTask(command);
            case 103: return new DeleteTagsAliasTask(command);
            case 104: return new PushLogTask(command);
            case 105: return new PendingCommandTask(command);
            case 106: return new ClearPushInfoTask(command);
            // Outgoing codes, and any unknown code, have no handler task.
            default: return null;
        }
    }
}
