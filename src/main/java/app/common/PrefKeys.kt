package app.common

<<<<<<< HEAD
/**
 * SP 键：最近一次定位（LocationHelper.logLocation 写入，定位上报 ReportLocation 读取）
 */
object PrefKeys {
    const val longitudeKey = "longitude"
    const val latitudeKey = "latitude"
    const val provinceKey = "province"
    const val cityKey = "city"
    const val codeKey = "citycode"
=======
/** 最近一次定位结果在 SP 中的 key (LocationHelper.logLocation 写入) */
object PrefKeys {
    const val longitudeKey = "location_longitude"
    const val latitudeKey = "location_latitude"
    const val provinceKey = "location_province"
    const val cityKey = "location_city"
    const val codeKey = "location_city_code"
>>>>>>> issue3
}
