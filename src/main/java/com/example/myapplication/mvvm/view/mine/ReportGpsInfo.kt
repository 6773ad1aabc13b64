package com.example.myapplication.mvvm.view.mine

import app.common.LocationCache
import app.common.LocationHelper
import app.network.RxHttp
import com.blankj.utilcode.util.StringUtils
import rxhttp.wrapper.param.toAwaitResponse

/**
 * Errors from the request are caught by runCatching and dropped. Location updates are stopped
 * after both success and failure.
 */
suspend fun upGPSInfo() {
    runCatching {
        // null2Length0 turns null cache fields into empty strings, so every key is always sent.
        RxHttp.postEncryptV("ReportLocation")
            .add("longitude", StringUtils.null2Length0(LocationCache.longitude))
            .add("latitude", StringUtils.null2Length0(LocationCache.latitude))
            .add("city", StringUtils.null2Length0(LocationCache.city))
            .add("provin", StringUtils.null2Length0(LocationCache.province))
            .add("citycode", StringUtils.null2Length0(LocationCache.cityCode))
            .toAwaitResponse<Any>()
            .await()
    }.onSuccess {
        LocationHelper.stopLocation()
    }.onFailure {
        LocationHelper.stopLocation()
    }
}
