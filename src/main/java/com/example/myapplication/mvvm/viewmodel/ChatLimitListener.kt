package com.example.myapplication.mvvm.viewmodel

import androidx.fragment.app.FragmentActivity
import app.common.DialogListener
import com.example.myapplication.utils.RongIMUtils

/** 视频邀约次数用完的弹窗：确认后去和对方聊天 */
class ChatLimitListener(private val activity: FragmentActivity, private val toUid: String) : DialogListener {
    override fun sure() {
        RongIMUtils.startChat(activity, toUid)
    }

    override fun cancel() {
    }
}
