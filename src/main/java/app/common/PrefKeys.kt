/*
 * Names the preference keys under which the last known longitude, latitude, province, city and
 * city code are kept.
 */
package app.common

/**
 * SP 键：最近一次定位（LocationHelper.logLocation 写入，定位上报 ReportLocation 读取）
 */
object PrefKeys {
    const val longitudeKey = "longitude"
    const val latitudeKey = "latitude"
    const val provinceKey = "province"
    const val cityKey = "city"
    const val codeKey = "citycode"
}
