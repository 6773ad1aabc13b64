/*
 * Turns Rong IM command messages into EventBus events by name. Other message types and unknown
 * names return false and post nothing.
 */
package com.example.myapplication.utils

import com.example.myapplication.mvvm.model.event.ChatTimeLessEvent
import com.example.myapplication.mvvm.model.event.SendGiftEvent
import com.example.myapplication.mvvm.model.event.UsePropEvent
import com.example.myapplication.mvvm.model.event.VideoViolationEvent
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message
import io.rong.message.CommandMessage
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * 融云 IM 消息接收：通话中的通知（命令消息）转成事件发给通话页
 */
object ImMessageReceiver : RongIMClient.OnReceiveMessageListener {
    override fun onReceived(message: Message, left: Int): Boolean {
        val content = message.content as? CommandMessage ?: return false
        // data is parsed before the name is matched, so every command message must carry a JSON
        // object. A missing key makes getInt or getString throw JSONException.
        val data = JSONObject(content.data)
        EventBus.getDefault().post(
            when (content.name) {
                "ChatTimeLess" -> ChatTimeLessEvent(data.getInt("value"))
                "UseProp" -> UsePropEvent(message.targetId, data.getString("prop_name"), data.getInt("effective_time"))
                "VideoViolation" -> VideoViolationEvent(data.getString("uid"))
                "SendGift" -> SendGiftEvent(message.targetId, message.senderUserId, data.getInt("gift_id"))
                else -> return false
            }
        )
        return true
    }
}
