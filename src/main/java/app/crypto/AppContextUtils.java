/*
 * Resolves a context to its application context, falling back to the given context when that is
 * null, so a long-lived holder does not keep an activity.
 */
package app.crypto;

import android.content.Context;

public final class AppContextUtils {

    public static Context getAppContext(Context context) {
        Context app = context.getApplicationContext();
        return app != null ? app : context;
    }

    /**
     * What KeyProvider.init reads the key settings from: the application context.
     */
    public static Context getSeed(Context context) {
        return getAppContext(context);
    }
}
