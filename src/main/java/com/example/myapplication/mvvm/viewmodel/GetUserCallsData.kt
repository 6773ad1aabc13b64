package com.example.myapplication.mvvm.viewmodel

import app.common.MatchHelper
import app.network.RxHttp
import com.example.myapplication.mvvm.model.HeartData

suspend fun getUserCallsData() {
    runCatching {
        RxHttp.postEncryptV("GetUserSetCalls").toModel<HeartData>()
    }.onSuccess {
        MatchHelper.heartData = it
    }.onFailure {

    }
}
