package com.xiaomi.push;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

/**
 * Stand-in for the push SDK's process helper (obfuscated name h): whether this is the app's main
 * process.
 */
public class h {

    public static boolean a(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    // the main process carries the application's process name (the package name by default)
                    String main = context.getApplicationInfo().processName;
                    return (main != null ? main : context.getPackageName()).equals(info.processName);
                }
            }
        }
        return false;
    }
}
