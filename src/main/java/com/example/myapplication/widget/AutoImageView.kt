/*
 * Frame layout that inflates layout_auto_imageview into itself and exposes its img_backgroud
 * ImageView. It shows the drawable given by the fh_image attribute when that attribute is set, and
 * starts translate_anim on the image 200 ms after construction.
 */
package com.example.myapplication.widget

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import com.tahxzy.cdniacda.R

class AutoImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
     FrameLayout(context, attrs) {
    private var imageResId: Int = 0
    /**
     * Set during init; the cast throws if the inflated layout lacks an ImageView with this id.
     */
    var imageView: ImageView? = null

    init {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet) {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.layout_auto_imageview, this)
        imageView = findViewById<View>(R.id.img_backgroud) as ImageView

        // fh_image is read as a resource id. 0 means unset and keeps
        // the layout's image. The array is recycled even if reading throws.
        val typedArray: TypedArray = getContext().obtainStyledAttributes(attrs, R.styleable.FHAutoImageView)
        try {
            imageResId =
                typedArray.getResourceId(R.styleable.FHAutoImageView_fh_image, 0)
        } finally {
            typedArray.recycle()
        }

        if (imageResId != 0) {
            imageView!!.setImageResource(imageResId)
        }
        // The animation is posted to the main looper and starts 200 ms after init, whether or not
        // the view has been attached or laid out by then.
        android.os.Handler(android.os.Looper.getMainLooper()).postDelayed({
            // 开始动画
            val feedMeetingImageAnim =
                AnimationUtils.loadAnimation(context, R.anim.translate_anim)
            imageView!!.startAnimation(feedMeetingImageAnim)
        }, 200)
    }

}
