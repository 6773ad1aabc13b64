/*
 * Gson model of the system configuration response. Its list element types are the Room entities
 * themselves, so the wealth, charm, favors, prop and gift-count lists fit the DAO insert methods
 * with no mapping. SysPrivateMessagePrice splits MessagePriceData rows into text, voice and video
 * lists. Unset numbers stay 0 and unset lists stay null.
 */
package com.example.myapplication.mvvm.model

import com.example.myapplication.local.table.MessagePriceData
import com.example.myapplication.local.table.SysCharmLevelData
import com.example.myapplication.local.table.SysFavorsData
import com.example.myapplication.local.table.SysGiftData
import com.example.myapplication.local.table.SysPrivateGiftCnt
import com.example.myapplication.local.table.SysPropData
import com.example.myapplication.local.table.SysWealthLevelData

/** GetSysData：系统配置 */
class SysData {
    var sys_chat_topics: List<String>? = null
    var sysPropData: List<SysPropData>? = null
    var sysGiftData: List<SysGiftData>? = null
    /**
     * Grouped by message kind, yet each MessagePriceData still carries its own msgType and level.
     */
    var sysPrivateMessagePrice: SysPrivateMessagePrice? = null
    var sysPrivateGiftCnt: List<SysPrivateGiftCnt>? = null
    var sysWealthLevelData: List<SysWealthLevelData>? = null
    var sysCharmLevelData: List<SysCharmLevelData>? = null
    var sysFavorsData: List<SysFavorsData>? = null
    var sysBannerData: List<SysBannerData>? = null
    var sysMessageImageFavors: Int = 0
    var sysMessageAudioFavors: Int = 0
    var sysMessageVideoFavors: Int = 0
    var sys_strange_reg: String? = null
    var sys_strange_reg_rel: Int = 0
    var sys_strange_unread_rel: Int = 0
    var sys_strange_on_time: String? = null
    var sys_strange_uncheck: Int = 0
    var sys_channel_client_call: Int = 0
    var sys_message_clear_hour: Int = 0
    var sysWomanLookManSwitch: Int = 0
}

/** 私信价格：文字、语音、视频 */
class SysPrivateMessagePrice {
    var msg: List<MessagePriceData>? = null
    var voice: List<MessagePriceData>? = null
    var video: List<MessagePriceData>? = null
}
