package com.example.myapplication.mvvm.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import rxhttp.toAwait
import app.common.getErrorCode
import app.common.toUserMessage
import app.common.showMessage
import dialog.PromptDialog
import app.network.RxHttp
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.launch
import rxhttp.wrapper.param.BaseRxHttp

/**
 * 处理用户是否接受视频聊天
 */
@OptIn(ExperimentalStdlibApi::class)
fun backCallVideoResNotice(
    touid: String,
    res: Int,
    mainViewModel: MainViewModel,
    activity: FragmentActivity
) =
    mainViewModel.viewModelScope.launch {
        // runCatching catches every Throwable, cancellation included, so onFailure also runs if
        // viewModelScope is cancelled during the request.
        runCatching {
            RxHttp.postEncryptV("BackCallVideoResNotice")
                .add("to_uid", touid)
                .add("res", res)
                .toAwait(BaseRxHttp.wrapResponseParser<String>(typeOf<String>().javaType))
                .await()
        }.onSuccess {
            // Only res == 1 goes on to call the other user. Any other value just reports the
            // answer to the server.
            if (res == 1) {
                //呼叫对方
                mainViewModel.callto(touid, activity)
            }

        }.onFailure {
            // Error code 4013 opens a prompt dialog. Every other failure shows its message.
            if (it.getErrorCode() == "4013") {
                //错误码 4013：弹出提示对话框
                PromptDialog(true).show(activity.supportFragmentManager, "")
            } else {
                showMessage(it.toUserMessage())
            }
        }
    }
