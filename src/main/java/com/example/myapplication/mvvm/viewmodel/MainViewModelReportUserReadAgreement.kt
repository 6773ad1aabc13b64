package com.example.myapplication.mvvm.viewmodel

import androidx.lifecycle.viewModelScope
import await.toAwait
import http.Http
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.launch
import rxhttp.wrapper.param.BaseRxHttp

@OptIn(ExperimentalStdlibApi::class)
fun MainViewModel.reportUserReadAgreement(sec: Int) =
    viewModelScope.launch {
        // Both outcomes are ignored. A failed report is neither shown nor retried.
        runCatching {
            Http.post("ReportUserReadAgreement")
                .add("sec", sec)
                .toAwait(BaseRxHttp.OooO00o<Any>(typeOf<Any>().javaType))
                .await()
        }.onSuccess {

        }.onFailure {

        }
    }
