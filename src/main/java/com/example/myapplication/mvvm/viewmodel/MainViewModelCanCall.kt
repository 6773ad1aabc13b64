package com.example.myapplication.mvvm.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import rxhttp.toAwait
import app.common.getErrorCode
import app.common.toUserMessage
import app.common.showMessage
import com.example.myapplication.utils.RongIMUtils
import dialog.PromptDialog
import app.network.RxHttp
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.launch
import rxhttp.wrapper.param.BaseRxHttp

@OptIn(ExperimentalStdlibApi::class)
fun MainViewModel.canCall(
    touid: String,
    activity: FragmentActivity
) =
    viewModelScope.launch {
        runCatching {
            RxHttp.postEncryptV("CallMessageAudioVideo")
                .add("media_type", 2)
                .add("to_uid", touid)
                .add("is_caller", 1)
                .add("from", "home_page")
                .toAwait(BaseRxHttp.wrapResponseParser<Any>(typeOf<Any>().javaType))
                .await()
        }.onSuccess {
            // The call starts only after the server accepts this request. A failed request never
            // opens it.
            RongIMUtils.startCall(activity, touid)
        }.onFailure {
            // Error code 4013 gets a prompt dialog instead of the plain message. Other errors show
            // their text.
            if (it.getErrorCode() == "4013") {
                //错误码 4013：弹出提示对话框
                PromptDialog(true).show(activity.supportFragmentManager, "")
            } else {
                showMessage(it.toUserMessage())
            }

        }
    }
