/*
 * A vertical info overlay built in code. setData loads the head image, writes the name and city,
 * and shows the fixed online label only for online users.
 */
package com.example.myapplication.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.example.myapplication.mvvm.model.VideoListBean
import com.tahxzy.cdniacda.R
import image.ImageLoader

/** 推荐视频详情页的信息层：头像、名字、城市与在线状态 */
class VideoRecommendControllerView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    val ivHead = ImageView(context)
    val tvName = TextView(context)
    val tvCity = TextView(context)
    val tvOnline = TextView(context)

    init {
        orientation = VERTICAL
        addView(ivHead, LayoutParams(dp(48), dp(48)))
        addView(tvName)
        addView(tvCity)
        addView(tvOnline)
        tvOnline.setText(R.string.online)
    }

    fun setData(item: VideoListBean) {
        ImageLoader.load(context, item.headUrl, ivHead)
        tvName.text = item.name
        tvCity.text = item.city
        // Only online == 1 shows the label, and any other value hides it.
        tvOnline.visibility = if (item.online == 1) VISIBLE else GONE
    }

    /**
     * Converts dp to whole pixels by truncation. At density 3.0, 48 dp gives 144 px.
     */
    private fun dp(v: Int) = (v * resources.displayMetrics.density).toInt()
}
