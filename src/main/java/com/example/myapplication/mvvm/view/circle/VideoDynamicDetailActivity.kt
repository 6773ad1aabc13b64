/*
 * Shows the moments passed in the intent as full-screen pages, one per snap, opening on the one
 * that was tapped. The list extra is used when present. Without it the item extra is shown alone,
 * and with neither the pager is empty.
 */
package com.example.myapplication.mvvm.view.circle

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.example.myapplication.mvvm.model.DynamicListBean
import com.example.myapplication.mvvm.view.adapter.VideoDynamicDetailAdapter
import com.tahxzy.cdniacda.R

/**
 * 动态详情 (/circle/VideoDynamicDetailActivity)：整屏一页一条动态，从点开的那条开始上下翻；
 * extras: item 与 list (或 single 时只有 item)
 */
class VideoDynamicDetailActivity : AppCompatActivity() {
    val adapter = VideoDynamicDetailAdapter(R.layout.item_video_dynamic_detail)

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val recyclerView = RecyclerView(this)
        setContentView(recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        // PagerSnapHelper settles each fling on exactly one item, which gives the page-by-page
        // swipe.
        PagerSnapHelper().attachToRecyclerView(recyclerView)
        recyclerView.adapter = adapter
        val item = intent.getParcelableExtra<DynamicListBean>("item")
        val list = intent.getParcelableArrayListExtra<DynamicListBean>("list")
            ?: listOfNotNull(item)
        adapter.setList(list)
        // uid and images together pick the tapped moment, since one user can have several moments
        // in the list. No match gives -1, which is clamped to page 0.
        recyclerView.scrollToPosition(list.indexOfFirst { it.uid == item?.uid && it.images == item?.images }.coerceAtLeast(0))
    }
}
