/*
 * Builds the command that turns push on or off for a client package: the constructor picks command
 * 2 or 3, the enable methods set flags, and writeBody adds those flags and the timeout after the
 * request id written by the base class.
 */
package push.request;

import android.content.Context;

import push.client.BundleWrapper;
import push.settings.PushSettings;

/**
 * Turns push on (register, answered with a token) or off for a package.
 */
public final class PushRequest extends PushRequestBase {
    public boolean signature;
    public boolean encryption;
    public boolean secure;
    public int timeout;

    public PushRequest(boolean on, String pkg) {
        super(on ? 2 : 3);
        setClientPackage(pkg);
    }

    public void enableSignature() {
        this.signature = true;
    }

    public void enableEncryption() {
        this.encryption = true;
    }

    public void enableSecure() {
        this.secure = true;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    /**
     * 2 while the app's push switch is on (a reply is awaited), 1 while it is off.
     */
    public int getPushState(Context context) {
        // A fresh PushSettings is read on each call, and the switch defaults to on, so with
        // nothing stored this returns 2.
        return PushSettings.getInstance(context).isPushEnabled() ? 2 : 1;
    }

    @Override
    public void writeBody(BundleWrapper wrapper) {
        super.writeBody(wrapper);
        wrapper.getBundle().putBoolean("signature", this.signature);
        wrapper.getBundle().putBoolean("encryption", this.encryption);
        wrapper.getBundle().putBoolean("secure", this.secure);
        wrapper.putInt("timeout", this.timeout);
    }
}
