package com.example.myapplication.mvvm.viewmodel

import app.common.MatchHelper
import app.network.RxHttp
import com.example.myapplication.mvvm.model.MatchConfigData

suspend fun initSpeedMatchConfig() {
    runCatching {
        RxHttp.postEncryptV("GetSpeedMatchConfig").toModel<MatchConfigData>()
    }.onSuccess {
        MatchHelper.matchConfig = it
    }.onFailure {

    }
}
