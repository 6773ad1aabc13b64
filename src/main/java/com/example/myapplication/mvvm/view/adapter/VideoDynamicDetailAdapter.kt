/*
 * Binds full-screen dynamic posts for a paging list that supports load-more. Each item is handed
 * to its ControllerView. Posts with no video get an image banner built from the comma-separated
 * image list, and video posts hide the banner.
 */
package com.example.myapplication.mvvm.view.adapter

import android.widget.ImageView
import cn.bingoogolapple.bgabanner.BGABanner
import com.blankj.utilcode.util.ObjectUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.myapplication.mvvm.model.DynamicListBean
import com.example.myapplication.widget.ControllerView
import com.tahxzy.cdniacda.R
import app.common.ApiHelper

class VideoDynamicDetailAdapter(layoutResId: Int) :
    BaseQuickAdapter<DynamicListBean, BaseViewHolder>(layoutResId), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: DynamicListBean) {
        holder.getView<ControllerView>(R.id.controller).setDynamicData(item)
        if (ObjectUtils.isEmpty(item.video)) {
            holder.setVisible(R.id.banner, true)
            val urlsList: List<String> = ApiHelper.splitByComma(item.images!!)
            holder.getView<BGABanner>(R.id.banner).apply {
                // With one image the banner does not auto-play; with two or more it advances every
                // 5000 ms.
                setAutoPlayAble(urlsList.size > 1)
                // No tips list is passed, so the banner gets only the URL strings.
                setData(urlsList, null)
                setAdapter(BGABanner.Adapter<ImageView, String> { banner: BGABanner, view: ImageView, url: String?, position: Int ->
                    url?.let {
                        view.scaleType = ImageView.ScaleType.CENTER_INSIDE
                        // The image is loaded from urlsList by position. A null url leaves the
                        // view unset.
                        Glide.with(this@VideoDynamicDetailAdapter.context).load(urlsList[position]).into(view)
                    }
                })
                setAutoPlayInterval(5000)
                setIndicatorTopBottomMarginDp(163)
            }
        } else {
            // Setting the banner gone here clears the visible state that a recycled holder may
            // still carry from an image post.
            holder.setGone(R.id.banner, true)
        }
    }
}
