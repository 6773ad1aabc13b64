/*
 * Recommended user row. itemType selects layout_see_girl, where online 1 shows the dot and
 * chatStatus 1 turns the button into private chat.
 */
package com.example.myapplication.mvvm.model

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.example.myapplication.mvvm.view.adapter.ItemListAdapter

/** 推荐列表的用户 */
class RecommendListBean : MultiItemEntity {
    var uid: String? = null
    var name: String? = null
    var headUrl: String? = null
    var age: Int = 0
    var desc: String? = null
    var online: Int = 0
    var level: Int = 0
    var chatStatus: Int = 0

    override val itemType: Int get() = ItemListAdapter.TYPE_RECOMMEND
}
