package io.rong.callkit.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import com.blankj.utilcode.util.ActivityUtils;

/** Stand-in for the RongCloud CallKit's Bluetooth helpers. */
public class BluetoothUtil {
    /** Whether this screen is the one in front. */
    public static boolean isForground(Context context) {
        return ActivityUtils.getTopActivity() == context;
    }

    public static boolean hasBluetoothA2dpConnected() {
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            return adapter != null && adapter.getProfileConnectionState(BluetoothProfile.A2DP) == BluetoothProfile.STATE_CONNECTED;
        } catch (SecurityException e) {
            return false;
        }
    }
}
