/*
 * Keeps the IM token in SPStaticUtils' preferences under im_token. Starts outgoing one-to-one
 * calls by opening SingleCallActivity with the extras it reads.
 */
package com.example.myapplication.utils

import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.SPStaticUtils
import com.example.myapplication.mvvm.view.message.SingleCallActivity
import io.rong.callkit.RongCallAction

/**
 * 融云 IM 相关：登录时保存的 IM token；发起通话（打开单人通话页）
 */
object RongIMUtils {
    private const val imTokenKey = "im_token"

    @JvmStatic
    fun getImToken(): String = SPStaticUtils.getString(imTokenKey, "")

    @JvmStatic
    fun setImToken(token: String) = SPStaticUtils.put(imTokenKey, token)

    /**
     * 打开通话页呼叫 targetId：audio 语音否则视频；matchType 0 普通, 其他为匹配通话；
     * isInviteCall 主页邀请的视频通话
     */
    @JvmStatic
    fun startCall(context: Context, targetId: String, audio: Boolean = false, matchType: Int = 0, isInviteCall: Boolean = true) {
        val intent = Intent(context, SingleCallActivity::class.java)
        intent.action = if (audio) "io.rong.intent.action.voip.SINGLEAUDIO" else "io.rong.intent.action.voip.SINGLEVIDEO"
        intent.putExtra("callAction", RongCallAction.ACTION_OUTGOING_CALL.name)
        intent.putExtra("conversationType", "private")
        intent.putExtra("targetId", targetId)
        intent.putExtra("matchType", matchType)
        intent.putExtra("is_invite_call", isInviteCall)
        // NEW_TASK lets a context that is not an activity, such as the application, start the call
        // page.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** 主页上与 targetId 视频聊天：同 startCall 的邀请视频通话 */
    @JvmStatic
    fun startChat(context: Context, targetId: String) = startCall(context, targetId)
}
