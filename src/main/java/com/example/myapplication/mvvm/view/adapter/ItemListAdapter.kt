package com.example.myapplication.mvvm.view.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.myapplication.mvvm.model.AccostedData
import com.example.myapplication.mvvm.model.RecommendListBean
import com.example.myapplication.mvvm.model.VideoListBean
import com.tahxzy.cdniacda.R
import image.ImageLoader

/**
 * 应用的多类型列表适配器：每种列表模型按 itemType 取自己的行布局
 */
class ItemListAdapter : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>() {

    init {
        addItemType(TYPE_ACCOSTED, R.layout.item_accosted)
        addItemType(TYPE_RECOMMEND, R.layout.layout_see_girl)
        addItemType(TYPE_VIDEO, R.layout.layout_recommend_video_call)
        addChildClickViewIds(R.id.frm_conversation, R.id.iv_call)
    }

    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        when (item) {
            is AccostedData -> {
                ImageLoader.load(context, item.headUrl, holder.getView(R.id.iv_head))
                holder.setText(R.id.tv_name, item.name)
                holder.getView<android.view.View>(R.id.iv_check).isSelected = item.selected
                // 点一下选中 / 取消选中
                holder.itemView.setOnClickListener {
                    item.selected = !item.selected
                    notifyItemChanged(holder.bindingAdapterPosition)
                }
            }
            is RecommendListBean -> {
                ImageLoader.load(context, item.headUrl, holder.getView(R.id.iv_head))
                holder.setText(R.id.tv_nick, item.name)
                holder.setText(R.id.tv_work_age, item.age.toString())
                holder.setText(R.id.tv_sign, item.desc)
                holder.setVisible(R.id.img_dot, item.online == 1)
                holder.setText(R.id.iv_conversation, context.getString(if (item.chatStatus == 1) R.string.private_chat else R.string.say_hi))
            }
            is VideoListBean -> {
                ImageLoader.load(context, item.headUrl, holder.getView(R.id.iv_head))
                holder.setText(R.id.tv_name, item.name)
                holder.setText(R.id.tv_address, item.city)
                holder.setVisible(R.id.img_dot, item.online == 1)
            }
        }
    }

    companion object {
        const val TYPE_ACCOSTED = 1
        const val TYPE_RECOMMEND = 2
        const val TYPE_VIDEO = 3
    }
}
