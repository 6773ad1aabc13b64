/*
 * Carries an incoming notification message, code 101: its id, the display constraint with its
 * list, and optional display content. readBody builds NotificationContent only when a title or
 * content string is present. writeBody writes the four notify keys only for a non-null
 * notification, so a command without one round-trips to a null notification. If a notification has
 * both title and content null, its keys are written with null values; they read back as null, so
 * the round trip also ends with a null notification.
 */
package push.command;

import java.util.ArrayList;
import java.util.List;

import push.client.BundleWrapper;
import push.client.PushCommand;
import push.model.NotificationContent;

/**
 * A notification message from the push service. The constraint says which devices may show it
 * (see BaseTask.checkConstraints); the notification is null when the message has no title and no
 * content.
 */
public final class NotificationArrivedCommand extends PushCommand {
    public long messageId;
    public int constraint;
    public ArrayList<String> constraintList;
    public NotificationContent notification;

    public NotificationArrivedCommand() {
        super(101);
    }

    public NotificationArrivedCommand(long messageId, int constraint, ArrayList<String> constraintList, NotificationContent notification) {
        this();
        this.messageId = messageId;
        this.constraint = constraint;
        this.constraintList = constraintList;
        this.notification = notification;
    }

    public long getMessageId() {
        return this.messageId;
    }

    public int getConstraint() {
        return this.constraint;
    }

    public List<String> getConstraintList() {
        return this.constraintList;
    }

    public NotificationContent getNotification() {
        return this.notification;
    }

    @Override
    public void readBody(BundleWrapper wrapper) {
        // A missing id reads as 0 from Bundle.getLong.
        this.messageId = wrapper.getBundle().getLong("msg_id");
        this.constraint = wrapper.getBundle().getInt("constraint");
        this.constraintList = wrapper.getBundle().getStringArrayList("constraint_list");
        String title = wrapper.getString("notify_title");
        String content = wrapper.getString("notify_content");
        // One of the two is enough. For example, a title "Hi" with no content gives a notification
        // whose content is null and whose target type defaults to 0.
        if (title != null || content != null) {
            this.notification = new NotificationContent(title, content,
                    wrapper.getBundle().getInt("notify_target_type"), wrapper.getString("notify_target"));
        }
    }

    @Override
    public void writeBody(BundleWrapper wrapper) {
        wrapper.getBundle().putLong("msg_id", this.messageId);
        wrapper.putInt("constraint", this.constraint);
        // A null list is written as null and read back as null.
        wrapper.getBundle().putStringArrayList("constraint_list", this.constraintList);
        if (this.notification != null) {
            wrapper.putString("notify_title", this.notification.getTitle());
            wrapper.putString("notify_content", this.notification.getContent());
            wrapper.putInt("notify_target_type", this.notification.getTargetType());
            wrapper.putString("notify_target", this.notification.getTarget());
        }
    }
}
