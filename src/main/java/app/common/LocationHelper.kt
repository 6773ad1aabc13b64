/*
 * Runs one-shot, high-accuracy location requests through an AMapLocationClient kept in client, and
 * separately saves a reported position into shared preferences. startLocation builds a fresh
 * client wired to the caller's listener each time it is called, and stopLocation acts on whichever
 * client was built last. logLocation is called with already known values to persist them.
 */
package app.common

import base.BaseApp
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPStaticUtils
import java.text.DecimalFormat

object LocationHelper {
    private var client: AMapLocationClient? = null

    fun logLocation(longitude: Double, latitude: Double, city: String, province: String, code: String) {
        LogUtils.dTag("location", "开始定位")
        // The pattern keeps at most two decimals and drops trailing zeros, so 116.4567 is stored
        // as "116.46" and 39.9 as "39.9"; coordinates are saved as strings, not doubles.
        val nf = DecimalFormat("#.##")
        val longs = nf.format(longitude)
        val lats = nf.format(latitude)
        SPStaticUtils.put(PrefKeys.longitudeKey, longs)
        SPStaticUtils.put(PrefKeys.latitudeKey, lats)
        SPStaticUtils.put(PrefKeys.provinceKey, province)
        SPStaticUtils.put(PrefKeys.cityKey, city)
        SPStaticUtils.put(PrefKeys.codeKey, code)
        LogUtils.d("location", "longitude: $longs  latitude: $lats  city: $city  province: $province  code：$code")
    }

    /**
     * 发起定位流程
     */
    fun startLocation(mLocationListener: AMapLocationListener?) {
        try {
            // Any exception while creating, configuring or starting the client is printed and
            // swallowed, so the caller gets no error back.
            client = AMapLocationClient(BaseApp.getContext())
            val locationOption = AMapLocationClientOption()
            // 设置定位模式为Hight_Accuracy高精度模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
            locationOption.isOnceLocation = true // 设置只定位一次
            client?.setLocationOption(locationOption)
            client?.setLocationListener(mLocationListener)
            client?.startLocation()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 停止定位
     */
    fun stopLocation() {
        // Does nothing if startLocation never managed to create a client.
        client?.stopLocation()
    }
}
