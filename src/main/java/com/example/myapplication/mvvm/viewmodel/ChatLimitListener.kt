/*
 * Bridges the dialog buttons to HomeViewModel: sure runs canCall for toUid, and cancel does
 * nothing.
 */
package com.example.myapplication.mvvm.viewmodel

import androidx.fragment.app.FragmentActivity
import app.common.DialogListener

/** 视频邀约次数用完的弹窗：确认后去和对方聊天（先经通话检查） */
class ChatLimitListener(private val activity: FragmentActivity, private val toUid: String, private val viewModel: HomeViewModel) : DialogListener {
    override fun sure() {
        viewModel.canCall(toUid, activity)
    }

    override fun cancel() {
    }
}
