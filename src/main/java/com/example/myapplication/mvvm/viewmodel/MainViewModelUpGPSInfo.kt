package com.example.myapplication.mvvm.viewmodel

import androidx.lifecycle.viewModelScope
import rxhttp.toAwait
import app.common.LocationHelper
import app.common.PrefKeys
import com.blankj.utilcode.util.SPStaticUtils
import app.network.RxHttp
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.launch
import rxhttp.wrapper.param.BaseRxHttp

/**
 * 上传定位信息
 */
@OptIn(ExperimentalStdlibApi::class)
fun MainViewModel.upGPSInfo() =
    viewModelScope.launch {
        // A cancelled viewModelScope also lands in onFailure, so location is stopped in that case
        // too.
        runCatching {
            RxHttp.postEncryptV("ReportLocation")
                .add("longitude", SPStaticUtils.getString(PrefKeys.longitudeKey))
                .add("latitude", SPStaticUtils.getString(PrefKeys.latitudeKey))
                .add("city", SPStaticUtils.getString(PrefKeys.cityKey))
                .add("provin", SPStaticUtils.getString(PrefKeys.provinceKey))
                .add("citycode", SPStaticUtils.getString(PrefKeys.codeKey))
                .toAwait(BaseRxHttp.wrapResponseParser<Any>(typeOf<Any>().javaType))
                .await()
        }.onSuccess {
            // Location updates stop after either outcome. Nothing here retries a failed upload.
            LocationHelper.stopLocation()
        }.onFailure {
            LocationHelper.stopLocation()
        }
    }
