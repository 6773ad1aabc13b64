/*
 * Puts a single-value cache in front of a key-value store whose reads and writes subclasses
 * supply; get and put are synchronized on the instance.
 */
package app.install;

import android.content.Context;

public abstract class CachedPreference implements KeyValueStore {
    public Context context;

    public volatile String cachedValue = null;
    public volatile boolean hasValue = false;

    public CachedPreference(Context context) {
        this.context = context;
    }

    public abstract String readStored(String key);

    public abstract boolean writeStored(String key, String value);

    @Override
    public synchronized String get(String key) {
        // Once a write has succeeded, the one cached value answers every key.
        if (!this.hasValue) {
            return readStored(key);
        } else {
            return this.cachedValue;
        }
    }

    @Override
    public synchronized void put(String key, String value) {
        if (value == null)
            return;
        if (this.hasValue && value.equals(this.cachedValue))
            return;
        // A failed write clears hasValue, so later gets go back to storage even though cachedValue
        // is still updated.
        if (writeStored(key, value)) {
            this.hasValue = true;
        } else {
            this.hasValue = false;
        }
        this.cachedValue = value;
    }
}
