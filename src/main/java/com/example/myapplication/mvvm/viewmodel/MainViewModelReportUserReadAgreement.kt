package com.example.myapplication.mvvm.viewmodel

import androidx.lifecycle.viewModelScope
import rxhttp.toAwait
import app.network.RxHttp
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.launch
import rxhttp.wrapper.param.BaseRxHttp

@OptIn(ExperimentalStdlibApi::class)
fun MainViewModel.reportUserReadAgreement(sec: Int) =
    viewModelScope.launch {
        // Both outcomes are ignored. A failed report is neither shown nor retried.
        runCatching {
            RxHttp.postEncryptV("ReportUserReadAgreement")
                .add("sec", sec)
                .toAwait(BaseRxHttp.wrapResponseParser<Any>(typeOf<Any>().javaType))
                .await()
        }.onSuccess {

        }.onFailure {

        }
    }
