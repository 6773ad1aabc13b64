package app.install;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

public class PermissionUtils {
    public static void requestPermissions(Activity activity, String[] strArr, int i) {
        if (Build.VERSION.SDK_INT >= 23) {
            activity.requestPermissions(strArr, i);
        }
    }

    public static boolean hasStoragePermission(Context context) {
        return hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    public static boolean hasPhoneStatePermission(Context context) {
        return hasPermission(context, "android.permission.READ_PHONE_STATE");
    }

    public static boolean hasPermission(Context context, String str) {
        if (str == null) {
            return true;
        }
        return Build.VERSION.SDK_INT < 23 || context.checkPermission(str, android.os.Process.myPid(), android.os.Process.myUid()) == 0;
    }
}
