/*
 * Processes an arrived notification command through a chain of checks, and any check can stop it
 * by sending a report command. An invalid package reports 2101 without acknowledging. Otherwise
 * the message is acknowledged first; then disabled push reports 1020, and failed device
 * constraints report 1021, but the constraints are checked only while the client manager is
 * enabled. Content that passes every check is handed to NotificationArrivedRunnable on a worker
 * thread, and missing content is logged and reported as 1027.
 */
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

public final class OnNotificationArrivedTask extends BaseTask {

    public OnNotificationArrivedTask(PushCommand command) {
        super(command);
    }

    @Override
    public final void execute(PushCommand command) {
        // A null command is only logged; no report is sent.
        if (command == null) {
            PushLogger.e("OnNotificationArrivedTask","command is null");
            return;
        }
        // This is read before the package check but used only after the acknowledgement.
        boolean isEnablePush = PushSettings.getInstance(context).isPushEnabled();
        NotificationArrivedCommand arrivedCommand = (NotificationArrivedCommand)command;
        if (!PackageUtils.isValidPackage(context,context.getPackageName())){
            ReportCommand report = new ReportCommand(2101L);
            HashMap<String, String> params = new HashMap<>();
            params.put("messageID", String.valueOf(arrivedCommand.getMessageId()));
            String remoteAppId = DeviceUtils.getAppId(context,context.getPackageName());
            // remoteAppId is added only when it is non-empty, so a report may carry messageID
            // alone.
            if (!TextUtils.isEmpty(remoteAppId)){
                params.put("remoteAppId",remoteAppId);
            }
            report.setParams(params);
            PushClientManager.getInstance().sendCommand(report);
            return;
        }
        // The acknowledgement is sent before the push-enabled check, so a message with push
        // disabled is still acknowledged and then reported.
        PushClientManager.getInstance().sendCommand(new ArrivedAckCommand(String.valueOf(arrivedCommand.getMessageId())));
        PushLogger.i("OnNotificationArrivedTask","PushMessageReceiver " + context.getPackageName() + " isEnablePush :" + isEnablePush);
        if (!isEnablePush) {
            ReportCommand report = new ReportCommand(1020L);
            HashMap<String, String> params = new HashMap<>();
            params.put("messageID", String.valueOf(arrivedCommand.getMessageId()));
            String remoteAppId = DeviceUtils.getAppId(context,context.getPackageName());
            if (!TextUtils.isEmpty(remoteAppId)){
                params.put("remoteAppId",remoteAppId);
            }
            report.setParams(params);
            PushClientManager.getInstance().sendCommand(report);
            return;
        }
        // When the client manager is not enabled, constraint checking is skipped entirely and
        // delivery continues.
        if (PushClientManager.getInstance().isEnabled()) {
            List<String> currentConstraintsList = arrivedCommand.getConstraintList();
            // The device info, the single constraint and the constraint list are passed together;
            // a false result stops delivery.
            if (!checkConstraints(DeviceUtils.getDeviceInfo(context), arrivedCommand.getConstraint(), currentConstraintsList)) {
                ReportCommand report = new ReportCommand(1021L);
                HashMap<String, String> params = new HashMap<>();
                params.put("messageID", String.valueOf(arrivedCommand.getMessageId()));
                String remoteAppId = DeviceUtils.getAppId(context,context.getPackageName());
                if (!TextUtils.isEmpty(remoteAppId)) {
                    params.put("remoteAppId", remoteAppId);
                }
                report.setParams(params);
                PushClientManager.getInstance().sendCommand(report);
                return;
            }
        }
        NotificationContent notification = arrivedCommand.getNotification();
        if (notification != null) {
            PushLogger.i("OnNotificationArrivedTask","tragetType is " + notification.getTargetType() + " ; target is " + notification.getTarget());
            // Returning right after posting means the 1027 report below runs only when the content
            // is null.
            PushThreads.postToWorker(new NotificationArrivedRunnable(this, notification,  arrivedCommand));
            return;
        }
        PushLogger.e("OnNotificationArrivedTask","notify is null");
        PushLogger.logToClient(context,"通知内容为空，" + arrivedCommand.getMessageId());
        ReportUtils.report(context, arrivedCommand.getMessageId(), 1027L);
    }

    public interface Callback {
        void onSuccess();

        void onFail();
    }
}
