/*
 * Incoming log line, code 104, with content, level and extra fields, written to and read from
 * bundle keys of the same names.
 */
package push.command;

import push.client.BundleWrapper;
import push.client.PushCommand;

/**
 * A log line the push service relays to the app.
 */
public final class LogCommand extends PushCommand {
    public String content;
    public int level;
    public String extra;

    public LogCommand() {
        super(104);
    }

    public LogCommand(String content, int level, String extra) {
        this();
        this.content = content;
        this.level = level;
        this.extra = extra;
    }

    public String getContent() {
        return this.content;
    }

    public int getLevel() {
        return this.level;
    }

    public String getExtra() {
        return this.extra;
    }

    @Override
    public void readBody(BundleWrapper wrapper) {
        this.content = wrapper.getString("content");
        // A missing level reads as 0, and missing content or extra read as null.
        this.level = wrapper.getBundle().getInt("level");
        this.extra = wrapper.getString("extra");
    }

    @Override
    public void writeBody(BundleWrapper wrapper) {
        // writeBody and readBody use the same keys, so writing a command and reading it back
        // restores all three fields.
        wrapper.putString("content", this.content);
        wrapper.putInt("level", this.level);
        wrapper.putString("extra", this.extra);
    }
}
