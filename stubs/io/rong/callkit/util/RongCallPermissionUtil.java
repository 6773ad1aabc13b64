package io.rong.callkit.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import androidx.core.content.ContextCompat;
import io.rong.calllib.RongCallCommon;

/** Stand-in for the RongCloud CallKit's permission check: microphone, and camera for video. */
public class RongCallPermissionUtil {
    public static String[] getPermissions(RongCallCommon.CallMediaType type) {
        return type == RongCallCommon.CallMediaType.VIDEO
            ? new String[] {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA}
            : new String[] {Manifest.permission.RECORD_AUDIO};
    }

    public static boolean checkPermissionByType(Context context, RongCallCommon.CallMediaType type) {
        for (String p : getPermissions(type)) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }
}
