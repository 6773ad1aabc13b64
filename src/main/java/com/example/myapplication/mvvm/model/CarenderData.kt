/*
 * Calendar cell for ItemListAdapter. itemType selects item_carender, which reads day,
 * isCurrentDay, sign and num but not time.
 */
package com.example.myapplication.mvvm.model

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.example.myapplication.mvvm.view.adapter.ItemListAdapter

/** 日历的一天：time 签到时间 (毫秒)，num 签到得到的数量，sign 已签到，day 几号，isCurrentDay 今天 */
class CarenderData(
    var time: Long,
    var num: Int,
    var sign: Boolean,
    var day: String?,
    var isCurrentDay: Boolean
) : MultiItemEntity {
    override val itemType: Int get() = ItemListAdapter.TYPE_CALENDAR
}
