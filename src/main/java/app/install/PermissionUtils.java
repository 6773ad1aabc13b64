/*
 * Runtime permission helpers that treat devices before Android M as granting every permission,
 * since runtime checks do not exist there; requestPermissions does nothing on those versions.
 */
package app.install;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public class PermissionUtils {
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(permissions, requestCode);
        }
    }

    public static boolean hasStoragePermission(Context context) {
        return hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    public static boolean hasPhoneStatePermission(Context context) {
        return hasPermission(context, "android.permission.READ_PHONE_STATE");
    }

    public static boolean hasPermission(Context context, String permission) {
        if (permission == null) {
            // A null permission counts as granted.
            return true;
        }
        // The check uses this process's own pid and uid, so it reports this app's grant state.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }
}
