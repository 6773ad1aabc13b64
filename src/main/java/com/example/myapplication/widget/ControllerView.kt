/*
 * A vertical stack of three TextViews built in code. setDynamicData fills the name, text and city
 * from a DynamicListBean, and the views are public so callers can style them.
 */
package com.example.myapplication.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.example.myapplication.mvvm.model.DynamicListBean

/** 动态详情页的信息层：发布者名字、动态文字与城市 */
class ControllerView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    val tvName = TextView(context)
    val tvText = TextView(context)
    val tvCity = TextView(context)

    init {
        orientation = VERTICAL
        addView(tvName)
        addView(tvText)
        addView(tvCity)
    }

    fun setDynamicData(item: DynamicListBean) {
        tvName.text = item.name
        tvText.text = item.text
        tvCity.text = item.city
    }
}
