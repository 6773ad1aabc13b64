/*
 * Finds the device's push service by querying broadcast receivers for SERVICE_ACTION and derives
 * the rest from that lookup: whether the device is supported, the service version from the
 * receiver's meta-data, and a start broadcast naming this package. Each method queries the package
 * manager again, so nothing is cached and answers follow installs and removals. The app id and
 * device model helpers read the package's own meta-data and the build model instead.
 */
package app.crypto;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;

import com.vivo.push.util.VivoPushException;

import java.util.List;

/**
 * The phone's push service, as seen from the client: the receiver of SERVICE_ACTION broadcasts,
 * whose meta-data "push.service.version" is its version code.
 */
public final class DeviceUtils {
    public static final String SERVICE_ACTION = "push.service.COMMAND";

    public static ResolveInfo findService(Context context) {
        List<ResolveInfo> list = context.getPackageManager()
                .queryBroadcastReceivers(new Intent(SERVICE_ACTION), PackageManager.GET_META_DATA);
        // Only the first matching receiver counts; no match, or a null list, gives null, which the
        // other methods read as "no service".
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    /**
     * Wakes the push service for this package (command 0).
     */
    public static void startService(Context context) throws VivoPushException {
        // Checked first so that a missing service is reported as an exception rather than as a
        // broadcast no receiver gets.
        if (findService(context) == null) {
            throw new VivoPushException("no push service on this device");
        }
        context.sendBroadcast(new Intent(SERVICE_ACTION).putExtra("command", 0)
                .putExtra("client_pkgname", context.getPackageName()));
    }

    public static boolean isSupportedDevice(Context context) {
        return findService(context) != null;
    }

    /**
     * -1 without a push service.
     */
    public static long getVersionCode(Context context) {
        ResolveInfo service = findService(context);
        Bundle meta = service == null ? null : service.activityInfo.metaData;
        // getInt returns -1 both when the key is absent and when it is not an int; the int is
        // widened to long.
        return meta == null ? -1L : meta.getInt("push.service.version", -1);
    }

    /**
     * The package's push app id (meta-data "com.vivo.push.app_id"), "" when it has none.
     */
    public static String getAppId(Context context, String pkg) {
        try {
            Bundle meta = context.getPackageManager().getApplicationInfo(pkg, PackageManager.GET_META_DATA).metaData;
            Object appId = meta == null ? null : meta.get("com.vivo.push.app_id");
            // String.valueOf also accepts a number, since a numeric manifest meta-data value is
            // stored as an Integer rather than a String.
            return appId == null ? "" : String.valueOf(appId);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The device model, which a message's constraint list names.
     */
    public static String getDeviceInfo(Context context) {
        // The result is the same for every context.
        return Build.MODEL;
    }
}
