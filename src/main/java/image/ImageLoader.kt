/*
 * Loads URLs into image views with Glide, falling back to the view's own context when no context
 * is given.
 */
package image

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/** Glide 加载图片 */
object ImageLoader {
    @JvmStatic
    fun load(context: Context?, url: String?, imageView: ImageView) {
        Glide.with(context ?: imageView.context).load(url).into(imageView)
    }

    @JvmStatic
    fun load(context: Context?, url: String?, imageView: ImageView, placeholderRes: Int, errorRes: Int) {
        // The placeholder shows while loading, and the error image shows if loading fails.
        Glide.with(context ?: imageView.context).load(url).placeholder(placeholderRes).error(errorRes).into(imageView)
    }

    /** 圆角，radius 为像素 */
    @JvmStatic
    fun loadRound(context: Context?, url: String?, imageView: ImageView, radius: Float) {
        // Cropping runs before rounding, so the corners are cut from the cropped image. The radius
        // is truncated, e.g. 12.7f becomes 12 pixels.
        Glide.with(context ?: imageView.context).load(url).transform(CenterCrop(), RoundedCorners(radius.toInt())).into(imageView)
    }
}
