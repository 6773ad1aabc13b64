/*
 * Immutable display data for a notification, built by NotificationArrivedCommand.readBody and
 * written back by its writeBody through these getters.
 */
package push.model;

/**
 * What a notification message shows, and what a tap on it opens (target type and target).
 */
public final class NotificationContent {
    public final String title;
    public final String content;
    /**
     * Arrives as 0 when the target type extra is missing.
     */
    public final int targetType;
    public final String target;

    public NotificationContent(String title, String content, int targetType, String target) {
        this.title = title;
        this.content = content;
        this.targetType = targetType;
        this.target = target;
    }

    public String getTitle() {
        return this.title;
    }

    public String getContent() {
        return this.content;
    }

    public int getTargetType() {
        return this.targetType;
    }

    public String getTarget() {
        return this.target;
    }
}
