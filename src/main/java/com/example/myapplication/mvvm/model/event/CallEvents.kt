package com.example.myapplication.mvvm.model.event

import io.rong.calllib.RongCallCommon.CallDisconnectedReason

/** 通话时长不足：剩余 value 秒 */
class ChatTimeLessEvent(val value: Int)

/**
 * 匹配状态：type 4 收到匹配来电, 5 匹配通话结束, 6 收到普通/邀请来电, 7 退出登录；
 * media 1 语音 2 视频；uid 对方；结束时带对方名字、头像、挂断原因、通话时长、生效道具
 */
class MatchEvent(
    val type: Int,
    val media: Int = 0,
    val uid: String = "",
    val name: String = "",
    val headUrl: String = "",
    val reason: CallDisconnectedReason? = null,
    val time: String = "",
    val propName: String = ""
)

/** 通话中送出礼物 */
class SendGiftEvent(val targetId: String, val senderUserId: String, val giftId: Int)

/** 通话中使用道具：effectiveTime 秒内生效 */
class UsePropEvent(val targetId: String, val propName: String, val effectiveTime: Int)

/** 视频通话违规：违规的一方 */
class VideoViolationEvent(val userId: String)

/** 举报状态有更新 */
class ReportEvent
