/*
 * Provides shared helpers for network requests and views. On the request path, buildRequestParams
 * packs device and app details into one AES-encrypted, Base64 field, alongside the user id and
 * server time. signParams then sorts the parameters, wraps them with a prefix and a sign key, and
 * hashes the result through md5. tryAcquire and tryAcquireWithin share the mutable lastCallTime as
 * one throttle, so a call granted to any caller delays every other caller. The remaining methods
 * capture views into bitmaps, split and join comma lists, turn version names into comparable
 * numbers and format decimals.
 */
package app.common

import user.UserManager
import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ObjectUtils
import java.math.RoundingMode
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.DecimalFormat
import java.util.LinkedHashMap
import java.util.Locale
import java.util.TreeMap
import kotlin.math.pow

object ApiHelper {

    /**
     * Epoch millis of the last call that tryAcquireWithin let through; starting at zero lets the
     * first call pass.
     */
    var lastCallTime: Long = 0

    fun tryAcquire(): Boolean {
        // Uses a 3000 ms window, so a call 2000 ms after a granted one returns false.
        return tryAcquireWithin(3000)
    }

    fun tryAcquireWithin(timeout: Long): Boolean {
        // Grants only when at least timeout ms have passed since the last grant; a refused call
        // leaves lastCallTime unchanged, so refusals do not extend the wait.
        if (System.currentTimeMillis() - lastCallTime >= timeout) {
            lastCallTime = System.currentTimeMillis()
            return true
        }
        return false
    }

    /**
     * Field names are kept as single comma-separated strings, and each concatenated piece ends
     * with its own comma, so the joins add no extra separator.
     */
    var userFieldNames = "Name,HeadUrl,Sex,Age,Cover,Desc," +
            "MaritalStatus,Height,IDStatus,HumanStatus," +
            "FollowedCnt,FansCnt,BeVisitedCnt,BeVisitedAddCnt,Young_model," +
            "Phone2," +
            "VipState,Gold,Diamond,Score,Wealth,Charm," +
            "BindPhone,IdCardName,AlipayAccount," +
            "Name_verst,HeadUrl_verst,Desc_verst,AudioDesc_verst," +
            "AudioDesc,Cover_wait,CityName,CreateTime," +
            "SuperVipState,HideWealth,HideCharm,HomeCity,CloseLocation," +
            "CounselorStatus," +
            "CounselorVerify,Labels,Langs"

    var logoffFieldNames = "logoff_cnt,logoff_time"
    var bindPhoneFieldNames = "BindPhone,Phone2"

    var dotFieldNames = "moments_notice_dot,BagDot," +
            "CallVideoRedCnt," +
            "CounselorStatus,CounselorVerify"

    /**
     * Hashes the prefix, then each key=value pair in ascending key order (TreeMap), then the sign
     * key; map {b=2, a=1} with prefix P becomes Pa=1b=2 followed by the key. A null map throws at
     * map!!, and the outer catch returns an empty string.
     */
    fun signParams(map: Map<String, String>?, prefix: String?): String {
        LogUtils.d("======$prefix $map")
        var md5 = ""
        return try  {
            val sb = StringBuilder()
            val sortMap: Map<String, String> = TreeMap<String, String>(map!!)
            sb.append(prefix)
            for ((key, value) in sortMap) {
                sb.append(key)
                sb.append("=")
                sb.append(value)
            }
            // When UserManager returns an empty key, the built-in key string is used instead, so a
            // value is still produced.
            val signKey = if (ObjectUtils.isEmpty(UserManager.getSignKey())) "SIGN_SECRET_PLACEHOLDER" else UserManager.getSignKey()
            sb.append(signKey)
            try {
                md5 = md5(sb.toString())
                LogUtils.d("md5 = $md5")
            } catch (e: Exception) {
                // If hashing throws, the unhashed concatenated string is returned as the result.
                md5 = sb.toString()
            }
            md5
        } catch (e: Exception) {
            md5
        }
    }

    /**
     * Returns the 32-character uppercase hex MD5 of the string's bytes in the platform default
     * charset; an empty string returns an empty string without hashing.
     */
    fun md5(string: String): String {
        return try {
            if (ObjectUtils.isEmpty(string)) return ""
            // Create MD5 Hash
            val digest = MessageDigest
                .getInstance("MD5")
            digest.update(string.toByteArray())
            val messageDigest = digest.digest()

            // Create Hex String
            val hexString = StringBuilder()
            for (aMessageDigest in messageDigest) {
                // Masking to 0..255 avoids sign extension, and the padding below turns byte 0x0A
                // into 0a rather than a.
                var h = Integer.toHexString(0xFF and aMessageDigest.toInt())
                while (h.length < 2) h = "0$h"
                hexString.append(h)
            }
            hexString.toString().uppercase(Locale.getDefault())
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Returns up to three entries: param, the encrypted device string; uid, added only when a user
     * id exists; and t, the server time in seconds. Any exception sets param to an empty string
     * and keeps the entries already added.
     */
    fun buildRequestParams(url: String): Map<String, String> {
        val params = LinkedHashMap<String, String>()
        // Wi-Fi maps to 1, and 2G through 5G map to their generation number; every other type,
        // including none or unknown, stays 9.
        var network = 9
        val networkType = NetworkUtils.getNetworkType()
        if (networkType == NetworkUtils.NetworkType.NETWORK_2G) {
            network = 2
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_3G) {
            network = 3
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_4G) {
            network = 4
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_5G) {
            network = 5
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
            network = 1
        }

        try {
            // Built as a query-style string of key=value pairs joined by &, then encrypted as a
            // whole.
            val paramStr = StringBuffer()
            paramStr.append("vendor=")
            paramStr.append(DeviceInfo.brand)
            paramStr.append("&")
            paramStr.append("model=")
            paramStr.append(DeviceInfo.model)
            paramStr.append("&")
            paramStr.append("opera=")
            paramStr.append("Android_" + DeviceInfo.osVersion)
            paramStr.append("&")
            paramStr.append("versionCode=")
            paramStr.append(DeviceInfo.sdkVersion)
            paramStr.append("&")
            paramStr.append("appVersionName=")
            paramStr.append("1.3.0.3")
            paramStr.append("&")
            paramStr.append("appVersionCode=")
            paramStr.append(20230911)
            paramStr.append("&")
            paramStr.append("packageName=")
            paramStr.append("com.tahxzy.cdniacda")
            paramStr.append("&")
            paramStr.append("ch=")
            paramStr.append("1103")
            paramStr.append("&")
            paramStr.append("zch=")
            paramStr.append("")
            paramStr.append("&")
            paramStr.append("net=")
            paramStr.append(network)
            paramStr.append("&")
            paramStr.append("deviceId=")
            paramStr.append(DeviceUtils.getUniqueDeviceId())
            paramStr.append("&")
            paramStr.append("oaid=")
            paramStr.append(AppState.oaid)
            paramStr.append("&")
            paramStr.append("opcnt=" + UserSpHelper.getOpCount())
            paramStr.append("&")
            paramStr.append("androidId=")
            // For the GetDeviceConfig url, the androidId key is still sent but with an empty
            // value.
            if (url != "GetDeviceConfig") {
                paramStr.append(DeviceUtils.getAndroidID())
            }
            // A null encryption result is sent as an empty param.
            params["param"] = AesUtil.encryptToBase64(paramStr.toString()) ?: ""
            if (ObjectUtils.isNotEmpty(UserManager.getUserId())) {
                params["uid"] = UserManager.getUserId()
            }
            params["t"] = UserSpHelper.getServerTimeSeconds().toString()
        } catch (e: Exception) {
            params["param"] = ""
        }
        return params
    }

    /**
     * Looks for an exact class-name match among the services that ActivityManager reports; any
     * exception returns false.
     */
    fun isServiceRunning(con: Context, serviceClassName: String): Boolean {
        try {
            val myManager = con.applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val runningService = myManager.getRunningServices(Integer.MAX_VALUE)
            for (i in runningService.indices) {
                if (runningService[i].service.className == serviceClassName) {
                    return true
                }
            }
            return false
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * Draws the view onto a white ARGB_8888 bitmap of its current size; a null view throws at v!!,
     * and a zero width or height makes createBitmap throw.
     */
    fun captureView(v: View?): Bitmap {
        val width = v!!.width
        val height = v.height
        val bitmap = Bitmap.createBitmap(
            width, height,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        // Lays the view out at the origin with its own size, so it draws from 0,0 into the bitmap.
        v.layout(0, 0, width, height)
        v.draw(canvas)
        return bitmap
    }

    fun captureViewAndRelease(view: View): Bitmap {
        val bitmap = captureView(view)
        view.destroyDrawingCache()
        return bitmap
    }

    fun splitByComma(str: String): List<String> {
        return str.split(",").toList()
    }

    fun joinWithComma(list: List<String>): String {
        return list.joinToString(",")
    }

    fun versionToNumber(verName: String): Double{
        if (verName.isEmpty()) return 1.0
        var i = 0
        var vers = 0.0
        val split = verName.split("\\.".toRegex()).toTypedArray()
        while (i < split.size){
            vers += (split[i].toInt() * (10.0).pow(((split.size-i-1)*2).toDouble()))
            i++
        }
        return vers
    }

    /**
     * Output uses the default locale's decimal separator; HALF_UP rounds ties away from zero, so
     * 2.25 gives 2.3 and -2.25 gives -2.3.
     */
    fun formatOneDecimal(d: Double): String {
        val decimalFormat = DecimalFormat("0.0")
        decimalFormat.roundingMode = RoundingMode.HALF_UP
        return decimalFormat.format(d)
    }

    /**
     * Same rounding at two places: 1.125 gives 1.13.
     */
    fun formatTwoDecimals(d: Double): String {
        val decimalFormat = DecimalFormat("0.00")
        decimalFormat.roundingMode = RoundingMode.HALF_UP
        return decimalFormat.format(d)
    }

    /**
     * Same rounding at three places: 0.0625 gives 0.063.
     */
    fun formatThreeDecimals(d: Double): String {
        val decimalFormat = DecimalFormat("0.000")
        decimalFormat.roundingMode = RoundingMode.HALF_UP
        return decimalFormat.format(d)
    }
}
