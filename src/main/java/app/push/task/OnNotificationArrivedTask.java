package app.push.task;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;

import push.client.PushClientManager;
import push.client.PushThreads;
import push.client.PushCommand;

import push.command.ArrivedAckCommand;
import push.command.NotificationArrivedCommand;
import push.command.ReportCommand;

import push.model.NotificationContent;
import push.settings.PushSettings;

import app.crypto.ReportUtils;
import app.crypto.PackageUtils;
import app.crypto.PushLogger;
import app.crypto.DeviceUtils;

/**
 * Each failed check sends one report and stops; only a notification that passes every check is
 * posted to a worker.
 */
public final class OnNotificationArrivedTask extends BaseTask {

    public OnNotificationArrivedTask(PushCommand command) {
        super(command);
    }

    @Override
    public final void execute(PushCommand command) {
        if (command == null) {
            PushLogger.e("OnNotificationArrivedTask","command is null");
            return;
        }
        boolean isEnablePush = PushSettings.getInstance(context).isPushEnabled();
        NotificationArrivedCommand arrivedCommand = (NotificationArrivedCommand)command;
        // An invalid package is reported as 2101 before any acknowledgement, so the message is
        // never acked.
        if (!PackageUtils.isValidPackage(context,context.getPackageName())){
            ReportCommand command2 = new ReportCommand(2101L);
            HashMap<String, String> message2 = new HashMap<>();
            message2.put("messageID", String.valueOf(arrivedCommand.getMessageId()));
            // remoteAppId is added only when non-empty; otherwise the report carries just
            // messageID.
            String mmMainPID = DeviceUtils.getAppId(context,context.getPackageName());
            if (!TextUtils.isEmpty(mmMainPID)){
                message2.put("remoteAppId",mmMainPID);
            }
            command2.setParams(message2);
            PushClientManager.getInstance().sendCommand(command2);
            return;
        }
        // The ack goes out before the push-enabled check, so a message arriving while push is
        // disabled is still acked, then reported as 1020.
        PushClientManager.getInstance().sendCommand(new ArrivedAckCommand(String.valueOf(arrivedCommand.getMessageId())));
        PushLogger.i("OnNotificationArrivedTask","PushMessageReceiver " + context.getPackageName() + " isEnablePush :" + isEnablePush);
        if (!isEnablePush) {
            ReportCommand command3 = new ReportCommand(1020L);
            HashMap<String, String> message3 = new HashMap<>();
            message3.put("messageID", String.valueOf(arrivedCommand.getMessageId()));
            String mmMainPID2 = DeviceUtils.getAppId(context,context.getPackageName());
            if (!TextUtils.isEmpty(mmMainPID2)){
                message3.put("remoteAppId",mmMainPID2);
            }
            command3.setParams(message3);
            PushClientManager.getInstance().sendCommand(command3);
            return;
        }
        // Constraints are checked only when the manager is enabled; failing them reports 1021.
        if (PushClientManager.getInstance().isEnabled()) {
            List<String> currentConstraintsList = arrivedCommand.getConstraintList();
            if (!checkConstraints(DeviceUtils.getDeviceInfo(context), arrivedCommand.getConstraint(), currentConstraintsList)) {
                ReportCommand command4 = new ReportCommand(1021L);
                HashMap<String, String> message4 = new HashMap<>();
                message4.put("messageID", String.valueOf(arrivedCommand.getMessageId()));
                String str = DeviceUtils.getAppId(context,context.getPackageName());
                if (!TextUtils.isEmpty(str)) {
                    message4.put("remoteAppId", str);
                }
                command4.setParams(message4);
                PushClientManager.getInstance().sendCommand(command4);
                return;
            }
        }
        NotificationContent queryNotifyContentData = arrivedCommand.getNotification();
        if (queryNotifyContentData != null) {
            PushLogger.i("OnNotificationArrivedTask","tragetType is " + queryNotifyContentData.getTargetType() + " ; target is " + queryNotifyContentData.getTarget());
            PushThreads.postToWorker(new NotificationArrivedRunnable(this, queryNotifyContentData,  arrivedCommand));
            return;
        }
        // A missing notification body is logged locally and reported as 1027.
        PushLogger.e("OnNotificationArrivedTask","notify is null");
        PushLogger.logToClient(context,"通知内容为空，" + arrivedCommand.getMessageId());
        ReportUtils.report(context, arrivedCommand.getMessageId(), 1027L);
    }

    public interface Callback {
        void onSuccess();

        void onFail();
    }
}
