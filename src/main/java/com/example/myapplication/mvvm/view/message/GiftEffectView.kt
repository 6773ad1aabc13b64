/*
 * A full-size SVGA player layer that stays hidden until showGift records the gift, shows the layer
 * and starts the player. release stops the player and drops it.
 */
package com.example.myapplication.mvvm.view.message

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.example.myapplication.local.table.SysGiftDataItemListBean
import com.opensource.svgaplayer.SVGAImageView

/** 礼物特效层：在通话画面上播放礼物的 SVGA 动画 */
class GiftEffectView(context: Context) : FrameLayout(context) {
    private var player: SVGAImageView? = SVGAImageView(context)

    /** 正在播放的礼物 */
    var playingGift: SysGiftDataItemListBean? = null
        private set

    init {
        addView(player, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        visibility = View.GONE
    }

    fun showGift(gift: SysGiftDataItemListBean) {
        playingGift = gift
        visibility = View.VISIBLE
        player?.startAnimation()
    }

    fun release() {
        player?.stopAnimation()
        playingGift = null
        removeAllViews()
        // With player null, the ?. calls mean a later showGift only sets the gift and the
        // visibility.
        player = null
    }
}
