package com.example.myapplication.mvvm.viewmodel

import app.common.MatchHelper
import app.network.RxHttp
import rxhttp.wrapper.param.toAwaitResponse
import com.example.myapplication.mvvm.model.HeartData

suspend fun getUserCallsData() {
    runCatching {
        RxHttp.postEncryptV("GetUserSetCalls").toAwaitResponse<HeartData>().await()
    }.onSuccess {
        MatchHelper.heartData = it
    }.onFailure {

    }
}
