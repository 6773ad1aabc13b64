/*
 * Pages full-screen through the users passed in the intent, one per snap, starting at the tapped
 * user. It uses the list extra when present, otherwise the item extra alone, otherwise nothing.
 */
package com.example.myapplication.mvvm.view.circle

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.example.myapplication.mvvm.model.VideoListBean
import com.example.myapplication.mvvm.view.adapter.VideoRecommendDetailAdapter
import com.tahxzy.cdniacda.R

/**
 * 推荐视频详情 (/home/VideoRecommendDetailActivity)：整屏一页一位用户，从点开的那位开始上下翻；
 * extras: item 与 list
 */
class VideoRecommendDetailActivity : AppCompatActivity() {
    val adapter = VideoRecommendDetailAdapter(R.layout.item_video_recommend_detail)

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val recyclerView = RecyclerView(this)
        setContentView(recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        PagerSnapHelper().attachToRecyclerView(recyclerView)
        recyclerView.adapter = adapter
        val item = intent.getParcelableExtra<VideoListBean>("item")
        val list = intent.getParcelableArrayListExtra<VideoListBean>("list")
            ?: listOfNotNull(item)
        adapter.setList(list)
        // The start page is found by uid only, so the caller may filter or reorder the list. No
        // match gives -1, which is clamped to the first page.
        recyclerView.scrollToPosition(list.indexOfFirst { it.uid == item?.uid }.coerceAtLeast(0))
    }
}
