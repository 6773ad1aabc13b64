/*
 * Decides emulator or not by string tests on build fields; a single match is enough.
 */
package app.install;

import android.content.Context;
import android.os.Build;

/**
 * Tells whether the app runs on an emulator, from the build fields emulator images carry.
 */
public class DeviceChecker {
    public static final DeviceChecker instance = new DeviceChecker();

    public static DeviceChecker getInstance() {
        return instance;
    }

    public boolean isEmulator(Context context) {
        // Reads only static Build fields, so the answer stays the same for the life of the
        // process.
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")
                || Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu")
                || Build.PRODUCT.startsWith("sdk");
    }
}
