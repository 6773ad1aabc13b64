package com.example.myapplication.local.table

/** 系统礼物（礼物表中每个分类的 list 的一项） */
data class SysGiftDataItemListBean(
    var gift_id: Int = 0,
    var gift_name: String? = null,
    var coins: Int = 0,
    var effect_url: String? = null
)
