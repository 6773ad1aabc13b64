package com.example.myapplication.mvvm.viewmodel

import androidx.lifecycle.viewModelScope
import rxhttp.toAwait
import app.common.toUserMessage
import app.common.showMessage
import com.example.myapplication.mvvm.model.SignSysData
import com.kongzue.dialogx.dialogs.CustomDialog
import app.network.RxHttp
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.launch
import rxhttp.wrapper.param.BaseRxHttp

@OptIn(ExperimentalStdlibApi::class)
fun signDataNow(
    loadingDialog: CustomDialog,
    data: SignSysData?,
    mainViewModel: MainViewModel
) =
    mainViewModel.viewModelScope.launch {
        runCatching {
            RxHttp.postEncryptV("SignDataNow")
                .toAwait(BaseRxHttp.wrapResponseParser<Any>(typeOf<Any>().javaType))
                .await()
        }.onSuccess {
            // The loading dialog is dismissed on both paths, so it never stays open once the
            // request ends.
            loadingDialog.dismiss()
            // When data is null, the request still runs but signDataSuc is skipped.
            data?.let {
                mainViewModel.signDataSuc(it)
            }
        }.onFailure {
            loadingDialog.dismiss()
            showMessage(it.toUserMessage())
        }
    }
