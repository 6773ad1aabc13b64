/*
 * Reads the app's push switch from private shared preferences.
 */
package push.settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored push switch ("push_enabled" in the "push_settings" preferences), on unless set
 * off.
 */
public final class PushSettings {
    public final SharedPreferences preferences;

    public PushSettings(Context context) {
        this.preferences = context.getSharedPreferences("push_settings", Context.MODE_PRIVATE);
    }

    public static PushSettings getInstance(Context context) {
        // Builds a new instance on every call, so each read goes back to the preferences instead
        // of a kept value.
        return new PushSettings(context);
    }

    public boolean isPushEnabled() {
        return this.preferences.getBoolean("push_enabled", true);
    }
}
