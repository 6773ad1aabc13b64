/*
 * Carries one arrived notification to the app's callback. It keeps the task, content and command
 * it was built with, and run() reads the task's listener and context only when it executes, so
 * whatever callback is set at that moment is the one used.
 */
package app.push.task;

import push.command.NotificationArrivedCommand;
import push.model.NotificationContent;

public final class NotificationArrivedRunnable implements Runnable {
    public final OnNotificationArrivedTask owner;
    public final NotificationContent content;
    public final NotificationArrivedCommand command;

    public NotificationArrivedRunnable(OnNotificationArrivedTask owner, NotificationContent content, NotificationArrivedCommand command) {
        this.owner = owner;
        this.content = content;
        this.command = command;
    }

    @Override
    public final void run() {
        // The app's callback shows the notification.
        owner.listener.onNotificationMessageArrived(owner.context, command.getMessageId(), content);
    }
}
