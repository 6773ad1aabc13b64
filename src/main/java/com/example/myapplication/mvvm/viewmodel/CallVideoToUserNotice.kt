package com.example.myapplication.mvvm.viewmodel

import androidx.fragment.app.FragmentActivity
import app.common.CommonDialogs
import app.common.getErrorCode
import app.common.showMessage
import app.common.toUserMessage
import app.network.RxHttp
import rxhttp.wrapper.param.toAwaitResponse
import com.example.myapplication.mvvm.model.CallNoticeResult
import com.tahxzy.cdniacda.R

suspend fun callVideoToUserNotice(
    toUid: String,
    viewModel: HomeViewModel,
    uid: String,
    count: Int,
    activity: FragmentActivity
) {
    runCatching {
        RxHttp.postEncryptV("CallVideoToUserNotice").add("to_uid", toUid)
            .toAwaitResponse<Any>().await()
    }.onSuccess {
        // Only a successful notice publishes the result. LiveData.value must be set on the main
        // thread, so call this from a main-thread coroutine.
        viewModel.callNoticeLiveData.value = CallNoticeResult(uid, count)
    }.onFailure {
        when (it.getErrorCode()) {
            // daily video invitation limit reached
            "4116" -> {
                CommonDialogs.showOneButtonDialog(content = "今日视频邀约次数已使用完毕，请明日再来", confirmText = activity.getString(R.string.go_chat),listener = ChatLimitListener(activity,toUid))
            }
            else -> {
                // Any other error code falls back to the generic user message.
                it.toUserMessage().showMessage()
            }
        }
    }
}
