/*
 * Greeting target row for ItemListAdapter. itemType selects item_accosted, and selected flips each
 * time the row is clicked there.
 */
package com.example.myapplication.mvvm.model

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.example.myapplication.mvvm.view.adapter.ItemListAdapter

/** 一键打招呼的对象（GetFreeChatData / ChangeFreechatUidsData 的 data 元素） */
class AccostedData : MultiItemEntity {
    var uid: String? = null
    var name: String? = null
    var headUrl: String? = null
    var selected: Boolean = false

    override val itemType: Int get() = ItemListAdapter.TYPE_ACCOSTED
}
