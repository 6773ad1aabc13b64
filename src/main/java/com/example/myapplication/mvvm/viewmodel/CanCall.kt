package com.example.myapplication.mvvm.viewmodel

import androidx.fragment.app.FragmentActivity
import app.common.getErrorCode
import app.common.showMessage
import app.common.toUserMessage
import app.dialog.TipDialogFragment
import app.network.RxHttp
import rxhttp.wrapper.param.toAwaitResponse
import com.example.myapplication.utils.RongIMUtils

suspend fun canCall(uid: String, activity: FragmentActivity) {
    runCatching {
        RxHttp.postEncryptV("CallMessageAudioVideo")
            .add("media_type", 2)
            .add("to_uid", uid)
            .add("is_caller", 1)
            .add("from", "home_page")
            .toAwaitResponse<Any>().await()
    }.onSuccess {
        // The chat opens only when the server accepts the call request. Any failure leaves the
        // user where they are.
        RongIMUtils.startChat(activity, uid)
    }.onFailure {
        when (it.getErrorCode()) {
            "4013" -> {
                val dialog = TipDialogFragment(true)
                dialog.show(activity.supportFragmentManager, "")
            }
            else -> {
                it.toUserMessage().showMessage()
            }
        }
    }
}
