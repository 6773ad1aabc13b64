/*
 * Answers two package questions: whether the calling process is the package's main process, and
 * whether a package is installed and enabled.
 */
package app.crypto;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

import java.util.List;

public final class PackageUtils {

    /**
     * True when this process is the package's main process (its name is the package name).
     */
    public static boolean isMainProcess(Context context, String pkg) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            // Searches the running processes for this process's own pid to learn its name.
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == Process.myPid()) {
                    // Only an exact name match counts, so a process named pkg + ":push" is not the
                    // main process.
                    return pkg.equals(info.processName);
                }
            }
        }
        // Also reached when the list is null or this pid is not listed, both of which count as
        // "not main".
        return false;
    }

    /**
     * True when the package is installed and enabled.
     */
    public static boolean isValidPackage(Context context, String pkg) {
        try {
            // Flags 0 fetch no extra data; only the enabled flag is read, and an unknown package
            // gives false.
            return context.getPackageManager().getApplicationInfo(pkg, 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
