/*
 * Exposes device and OS details as read-only properties, each read again from android.os.Build on
 * every access. Only the serial number branches. API 28 and up calls Build.getSerial(). API 25 to
 * 27 reads Build.SERIAL. Older releases read system properties by reflection on
 * android.os.SystemProperties, trying several keys in turn. An exception during the lookup is
 * printed rather than thrown.
 */
package app.common

import android.os.Build

import com.blankj.utilcode.util.ObjectUtils

/**
 * 获取手机设备信息
 */
object DeviceInfo {
    /**
     * 获取手机型号
     */
    val model: String
        get() = Build.MODEL

    /**
     * 获取手机品牌
     */
    val brand: String
        get() = Build.BRAND

    /**
     * 获取手机序列号
     */
    val serialNumber: String
        get() {
            // Stays null if the lookup throws before any assignment, which the final return turns
            // into an empty string.
            var androidSerial: String? = null
            try {
                when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> androidSerial = Build.getSerial()
                    // Here SDK_INT > N means API 25 through 27, because API 28 and above already
                    // took the first branch.
                    Build.VERSION.SDK_INT > Build.VERSION_CODES.N -> androidSerial = Build.SERIAL
                    else -> {
                        // SystemProperties is a hidden platform class, so it is reached through
                        // Class.forName and getMethod rather than called directly.
                        val c =
                            Class.forName("android.os.SystemProperties")
                        // The get method is static, so the receiver passed to invoke is ignored.
                        val get =
                            c.getMethod("get", String::class.java)
                        // Each later property is read only while ObjectUtils.isEmpty holds for the
                        // value so far.
                        androidSerial = get.invoke(c, "gsm.sn1") as String?
                        if (ObjectUtils.isEmpty(androidSerial)) androidSerial =
                            get.invoke(c, "ril.serialnumber") as String?
                        if (ObjectUtils.isEmpty(androidSerial)) androidSerial =
                            get.invoke(c, "ro.serialno") as String?
                        if (ObjectUtils.isEmpty(androidSerial)) androidSerial =
                            get.invoke(c, "sys.serialnumber") as String?
                        if (ObjectUtils.isEmpty(androidSerial)) androidSerial =
                            Build.SERIAL
                    }
                }
            } catch (e: Exception) {
                // The getter keeps whatever value was assigned before the throw, or falls through
                // to an empty result.
                e.printStackTrace()
            }
            return androidSerial ?: ""
        }

    /**
     * 获取系统版本
     */
    val osVersion: String
        get() = Build.VERSION.RELEASE

    /**
     * 获取系统SDK版本
     */
    val sdkVersion: Int
        get() = Build.VERSION.SDK_INT
}
