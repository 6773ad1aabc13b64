package com.example.myapplication.mvvm.viewmodel

import app.common.MatchHelper
import app.network.RxHttp
import rxhttp.wrapper.param.toAwaitResponse
import com.example.myapplication.mvvm.model.MatchConfigData

suspend fun initSpeedMatchConfig() {
    runCatching {
        RxHttp.postEncryptV("GetSpeedMatchConfig").toAwaitResponse<MatchConfigData>().await()
    }.onSuccess {
        MatchHelper.matchConfig = it
    }.onFailure {

    }
}
