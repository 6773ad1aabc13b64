/*
 * One page of income and expense rows plus the next-page cursor. ItemListAdapter draws each row
 * with item_expend_record.
 */
package com.example.myapplication.mvvm.model

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.example.myapplication.mvvm.view.adapter.ItemListAdapter

/** GetIncomeOrPayList 的一页：记录与下一页游标 ("0" 为没有更多) */
class ExpendRecordData {
    var list: List<ExpendRecordBean>? = null
    var next_index: String = "0"
}

/** 一条收支记录：对方 to_uid ("0" 开头为系统)，标题、金币、时间 (秒) */
class ExpendRecordBean : MultiItemEntity {
    var to_uid: String? = null
    var title: String? = null
    var coins: Int = 0
    /**
     * ItemListAdapter multiplies this by 1000 before formatting it.
     */
    var time: Long = 0

    override val itemType: Int get() = ItemListAdapter.TYPE_EXPEND
}
