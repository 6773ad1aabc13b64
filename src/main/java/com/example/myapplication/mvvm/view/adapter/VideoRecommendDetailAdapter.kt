/*
 * Binds recommended videos for a paging list that supports load-more, and leaves all per-item
 * display to the controller view in each page.
 */
package com.example.myapplication.mvvm.view.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.myapplication.mvvm.model.VideoListBean
import com.example.myapplication.widget.VideoRecommendControllerView
import com.tahxzy.cdniacda.R

class VideoRecommendDetailAdapter(layoutResId: Int) :
    BaseQuickAdapter<VideoListBean, BaseViewHolder>(layoutResId), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: VideoListBean) {
        // Each bind passes the new item to the holder's controller view; nothing else in the row
        // is set here.
        holder.getView<VideoRecommendControllerView>(R.id.controller).setData(item)
    }
}
