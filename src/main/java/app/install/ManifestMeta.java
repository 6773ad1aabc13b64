/*
 * Reads values from the app's manifest meta-data and turns them into typed settings with defaults.
 */
package app.install;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class ManifestMeta {
    /**
     * Returns null when the package lookup fails or the application has no meta-data bundle.
     * Otherwise it returns whatever object the bundle holds for key, which may also be null.
     */
    public static Object readMetaData(Context context, String key) {
        Object value = null;
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            if (null != applicationInfo.metaData) {
                value = applicationInfo.metaData.get(key);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // ignored
        }
        return value;
    }

    /**
     * 读取appKey
     *
     * @param context Context
     * @return the app key, or an empty string if it is not set
     */
    public static String readAppKey(Context context) {
        Object value = readMetaData(context, "com.openinstall.APP_KEY");
        if (null != value) {
            try {
                // A non-string value, such as a number, comes back in its string form.
                return String.valueOf(value);
            } catch (Exception ignored) {
            }
        }
        return "";
    }

    /**
     * Any present value is turned into a string and parsed, so only "true" in any letter case
     * gives true. A value of "yes" or 1 gives false, while an absent key gives true.
     */
    public static boolean readPbEnabled(Context context) {
        Object value = readMetaData(context, "com.openinstall.PB_ENABLED");
        if (null != value) {
            try {
                return Boolean.parseBoolean(String.valueOf(value));
            } catch (Exception ignored) {
            }
        }
        return true;
    }

    /**
     * Follows the same rule as readPbEnabled for its own key: an absent key means true.
     */
    public static boolean readPbSignal(Context context) {
        Object value = readMetaData(context, "com.openinstall.PB_SIGNAL");
        if (null != value) {
            try {
                return Boolean.parseBoolean(String.valueOf(value));
            } catch (Exception ignored) {
            }
        }
        return true;
    }
}
