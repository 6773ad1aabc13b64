package app.common

/** 最近一次定位结果在 SP 中的 key (LocationHelper.logLocation 写入) */
object PrefKeys {
    const val longitudeKey = "location_longitude"
    const val latitudeKey = "location_latitude"
    const val provinceKey = "location_province"
    const val cityKey = "location_city"
    const val codeKey = "location_city_code"
}
