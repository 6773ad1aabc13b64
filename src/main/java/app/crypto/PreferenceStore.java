/*
 * Wraps one private SharedPreferences file. open must run before any other method, because they
 * all use the field it sets and would fail while it is null.
 */
package app.crypto;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One SharedPreferences file, opened by name.
 */
public final class PreferenceStore {
    public SharedPreferences preferences;

    public void open(Context context, String file) {
        this.preferences = context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public String getString(String key, String def) {
        return this.preferences.getString(key, def);
    }

    public void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a following
        // getString already sees the value.
        this.preferences.edit().putString(key, value).apply();
    }

    public void remove(String key) {
        this.preferences.edit().remove(key).apply();
    }

    public void clear() {
        this.preferences.edit().clear().apply();
    }
}
