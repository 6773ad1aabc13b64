/*
 * Wraps another command as a bundle under code 105. The constructor serializes the held command
 * through a fresh Intent and keeps that Intent's extras, and the body stores them under "pending".
 * A later reader can rebuild an intent from this bundle to recover the held command.
 */
package push.command;

import android.content.Intent;
import android.os.Bundle;

import push.client.BundleWrapper;
import push.client.PushCommand;

/**
 * A command the push service held back for the app, carried as that command's own extras; it is
 * run when delivered.
 */
public final class PendingCommand extends PushCommand {
    public Bundle pending;

    public PendingCommand() {
        super(105);
    }

    public PendingCommand(PushCommand held) {
        this();
        Intent intent = new Intent();
        // The held command writes its full intent form into the fresh Intent, and only its extras
        // are kept.
        held.writeToIntent(intent);
        this.pending = intent.getExtras();
    }

    public Bundle getPending() {
        return this.pending;
    }

    @Override
    public void readBody(BundleWrapper wrapper) {
        // Null when the "pending" key is absent.
        this.pending = wrapper.getBundle().getBundle("pending");
    }

    @Override
    public void writeBody(BundleWrapper wrapper) {
        wrapper.getBundle().putBundle("pending", this.pending);
    }
}
