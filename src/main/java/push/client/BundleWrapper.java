/*
 * Wraps an intent's extras and target package so commands can read and write their bodies.
 * fromIntent never yields a wrapper with a null bundle, and the put methods write into that held
 * bundle.
 */
package push.client;

import android.content.Intent;
import android.os.Bundle;

/**
 * An intent's extras together with the package the intent is addressed to. Command bodies use
 * getBundle() for the other value types.
 */
public final class BundleWrapper {
    public final String packageName;
    public final Bundle bundle;

    public BundleWrapper(String packageName, Bundle bundle) {
        this.packageName = packageName;
        this.bundle = bundle;
    }

    public static BundleWrapper fromIntent(Intent intent) {
        if (intent == null) {
            // A null intent gives a null wrapper, not an empty one, so callers must check for it.
            return null;
        }
        Bundle extras = intent.getExtras();
        // An intent without extras gets an empty bundle, so later getters return null or defaults
        // instead of throwing.
        return new BundleWrapper(intent.getPackage(), extras != null ? extras : new Bundle());
    }

    public String getPackage() {
        return this.packageName;
    }

    public String getString(String key) {
        // Returns null when the key is absent.
        return this.bundle.getString(key);
    }

    public void putInt(String key, int value) {
        this.bundle.putInt(key, value);
    }

    public void putString(String key, String value) {
        this.bundle.putString(key, value);
    }

    public Bundle getBundle() {
        return this.bundle;
    }
}
