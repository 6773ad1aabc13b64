/*
 * Binds each dynamic post to a list row: avatar and name, a chat button, an online badge,
 * expandable text, the city, and a rounded cover taken from the comma-separated image list. Rows
 * are recycled, so every view whose state depends on the item is set on both branches of each
 * condition. Taps on the avatar, cover and conversation area go to the adapter's child-click
 * listener rather than the row click.
 */
package com.example.myapplication.mvvm.view.adapter

import user.UserManager
import android.widget.TextView
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ObjectUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ctetin.expandabletextviewlibrary.ExpandableTextView
import com.example.myapplication.mvvm.model.DynamicListBean
import com.tahxzy.cdniacda.R
import app.common.ApiHelper
import image.ImageLoader

class VideoDynamicAdapter : BaseQuickAdapter<DynamicListBean, BaseViewHolder>(R.layout.layout_video_dynamic_item) {

    init {
        addChildClickViewIds(R.id.iv_head, R.id.iv_cover, R.id.frm_conversation)
    }

    override fun convert(holder: BaseViewHolder, item: DynamicListBean) {
        ImageLoader.load(context , item.headUrl , holder.getView(R.id.iv_head))
        holder.setText(R.id.tv_name , item.name)
        // The name gets the highlight color when either VIP flag equals 1; any other combination
        // uses the normal text color.
        holder.setTextColor(R.id.tv_name , if(item.vipState == 1 || item.superVipState ==1) ColorUtils.getColor(R.color.color_FF5389) else ColorUtils.getColor(R.color.color_333333))
        // The chat button is hidden on the viewer's own posts. Otherwise chatStatus 1 styles it as
        // private chat, and every other value styles it as a greeting.
        if(UserManager.getUserId()==item.uid){
            holder.setVisible(R.id.iv_conversation , false)
        }else{
            holder.setVisible(R.id.iv_conversation , true)
            if(item.chatStatus==1){
                holder.getView<TextView>(R.id.iv_conversation).setBackgroundResource(R.drawable.siliao_bg)
                holder.getView<TextView>(R.id.iv_conversation).text = context.getString(R.string.private_chat)
                holder.getView<TextView>(R.id.iv_conversation).setTextColor(ColorUtils.getColor(R.color.color_8B73FF))
            }else{
                holder.getView<TextView>(R.id.iv_conversation).setBackgroundResource(R.drawable.dashan_bg)
                holder.getView<TextView>(R.id.iv_conversation).text = context.getString(R.string.say_hi)
                holder.getView<TextView>(R.id.iv_conversation).setTextColor(ColorUtils.getColor(R.color.color_f7812a))
            }
        }

        // setVisible(false) leaves the badge invisible but still taking space, unlike the text and
        // address views below, which are set gone.
        holder.setVisible(R.id.tv_online , item.online==1)

        if(ObjectUtils.isNotEmpty(item.text)){
            holder.setGone(R.id.expand_tv , false)
            holder.getView<ExpandableTextView>(R.id.expand_tv).setContent(item.text)
        }else{
            holder.setGone(R.id.expand_tv , true)
        }

        if(ObjectUtils.isNotEmpty(item.city)){
            holder.setVisible(R.id.ll_address , true)
            holder.setText(R.id.tv_address ,item.city)
        }else{
            holder.setGone(R.id.ll_address ,true)
        }

        // Only the first URL is shown: for "a,b" the cover loads "a" with a corner radius of 24.
        val urlsList = ApiHelper.splitByComma(item.images!!)
        ImageLoader.loadRound(context , urlsList[0] , holder.getView(R.id.iv_cover) , 24f)
    }
}
