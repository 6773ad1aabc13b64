/*
 * Sends the location stored in shared preferences to ReportLocation, then stops location updates
 * whether or not the request succeeded. Errors are caught and never reach the caller.
 */
package com.example.myapplication.mvvm.view.mine

import app.common.LocationHelper
import app.common.PrefKeys
import app.network.RxHttp
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.StringUtils
import rxhttp.wrapper.param.toAwaitResponse

suspend fun upGPSInfo() {
    runCatching {
        // null2Length0 turns a missing preference into an empty string, so every field is sent.
        RxHttp.postEncryptV("ReportLocation")
            .add("longitude", StringUtils.null2Length0(SPStaticUtils.getString(PrefKeys.longitudeKey)))
            .add("latitude", StringUtils.null2Length0(SPStaticUtils.getString(PrefKeys.latitudeKey)))
            .add("city", StringUtils.null2Length0(SPStaticUtils.getString(PrefKeys.cityKey)))
            .add("provin", StringUtils.null2Length0(SPStaticUtils.getString(PrefKeys.provinceKey)))
            .add("citycode", StringUtils.null2Length0(SPStaticUtils.getString(PrefKeys.codeKey)))
            .toAwaitResponse<Any>()
            .await()
    }.onSuccess {
        LocationHelper.stopLocation()
    }.onFailure {
        LocationHelper.stopLocation()
    }
}
