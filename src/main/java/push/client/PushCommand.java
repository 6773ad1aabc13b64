/*
 * Base for push commands that travel as Intent extras through a BundleWrapper. Each command has a
 * non-negative integer code and a client package. The final header methods write or read these
 * shared fields, then call the subclass's writeBody or readBody for its own fields. writeToIntent
 * and writeMethod differ only in how they store the "method" key: as the integer code, or as a
 * name from MethodNames.
 */
package push.client;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.crypto.PushLogger;

public abstract class PushCommand {
    public int commandCode;
    public String clientPackage;

    /**
     * Zero and positive codes are accepted; a negative code throws.
     */
    public PushCommand(int command) {
        this.commandCode = -1;
        if (command >= 0) {
            this.commandCode = command;
        } else {
            throw new IllegalArgumentException("PushCommand: the value of command must > 0.");
        }
    }

    public final String getClientPackage() {
        return this.clientPackage;
    }

    public final void setClientPackage(String client) {
        this.clientPackage = client;
    }

    public final int getCommandCode() {
        return this.commandCode;
    }

    public abstract void readBody(BundleWrapper wrapper);

    public abstract void writeBody(BundleWrapper wrapper);

    public boolean requiresAck() {
        return false;
    }

    /**
     * The wrapper's own package takes precedence; the client_pkgname extra is used only when that
     * package is empty.
     */
    public final void readHeader(BundleWrapper wrapper) {
        String bundlePkg = wrapper.getPackage();
        if (!TextUtils.isEmpty(bundlePkg)) {
            this.clientPackage = bundlePkg;
        } else {
            this.clientPackage = wrapper.getString("client_pkgname");
        }
        readBody(wrapper);
    }

    public final void writeHeader(BundleWrapper wrapper) {
        wrapper.putInt("command", this.commandCode);
        wrapper.putString("client_pkgname", this.clientPackage);
        writeBody(wrapper);
    }

    public final void writeToIntent(Intent intent) {
        BundleWrapper wrapper = BundleWrapper.fromIntent(intent);
        if (wrapper == null) {
            PushLogger.i("PushCommand", "bundleWapper is null");
            return;
        }
        wrapper.putInt("method", this.commandCode);
        this.writeHeader(wrapper);
        Bundle bundle = wrapper.getBundle();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
    }

    public final void writeMethod(BundleWrapper wrapper) {
        String code = MethodNames.getMethodName(this.commandCode);
        // A code with no name is stored as an empty method string instead of null.
        wrapper.putString("method", code != null ? code : "");
        this.writeHeader(wrapper);
    }

    /**
     * After reading, the wrapper's bundle is copied back into the Intent's extras.
     */
    public final void readFromIntent(Intent intent) {
        BundleWrapper wrapper = BundleWrapper.fromIntent(intent);
        if (wrapper == null) {
            PushLogger.i("PushCommand", "bundleWapper is null");
            return;
        }
        readHeader(wrapper);
        Bundle bundle = wrapper.getBundle();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
    }

    @Override
    public String toString() {
        return this.getClass().getSimpleName();
    }
}
