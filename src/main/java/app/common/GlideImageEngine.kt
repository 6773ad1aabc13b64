/*
 * Adapts Glide to the picture selector's ImageEngine interface, so the selector can load full
 * images, grid thumbnails, sized images and album covers into ImageViews, and pause or resume
 * loading. Each load method first checks the context with ActivityCompatHelper.assertValidRequest
 * and quietly returns if the check fails; otherwise it builds one Glide request into the given
 * view. The companion object keeps one lazily created shared engine that callers can also replace.
 */
package app.common

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.utils.ActivityCompatHelper
import com.tahxzy.cdniacda.R
import com.bumptech.glide.load.resource.bitmap.CenterCrop as CenterCropTransform
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as RoundCornerTransform

class GlideImageEngine : ImageEngine {
    /**
     * 加载图片
     *
     * @param context   上下文
     * @param url       加载地址
     * @param imageView 承载图片的ImageView
     */
    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        // When the context is rejected, no Glide request is started and the view is left
        // untouched.
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        Glide.with(context).load(url).into(imageView)
    }

    /**
     * 加载列表图片
     *
     * @param context   上下文
     * @param url       加载地址
     * @param imageView 承载图片的ImageView
     */
    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        // Grid cells decode at a fixed 200x200, center-crop to fill the cell, and show the
        // placeholder until the image arrives.
        Glide.with(context).load(url).override(200, 200).centerCrop()
            .placeholder(R.drawable.ps_image_placeholder).into(imageView)
    }

    /**
     * 加载指定尺寸的图片
     *
     * @param context   上下文
     * @param url       加载地址
     * @param imageView 承载图片的ImageView
     */
    override fun loadImage(context: Context, imageView: ImageView, url: String, width: Int, height: Int) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        // Here the caller chooses the decode size, and no crop or placeholder is applied; note
        // that the view comes before the url in this overload.
        Glide.with(context)
            .load(url).override(width, height).into(imageView)
    }

    /**
     * 加载相册目录
     *
     * @param context   上下文
     * @param url       图片路径
     * @param imageView 承载图片的ImageView
     */
    override fun loadAlbumCover(context: Context, url: String, imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        // asBitmap loads a still bitmap. The 180x180 override times sizeMultiplier 0.5 gives about
        // 90x90 pixels. Center-crop runs before the radius-8 rounding, so the rounded corners fall
        // on the cropped square.
        Glide.with(context).asBitmap()
            .load(url).override(180, 180).sizeMultiplier(0.5f).transform(CenterCropTransform(), RoundCornerTransform(8))
            .placeholder(R.drawable.ps_image_placeholder).into(imageView)
    }

    override fun pauseRequests(context: Context) {
        Glide.with(context).pauseRequests()
    }

    override fun resumeRequests(context: Context) {
        Glide.with(context).resumeRequests()
    }

    companion object {
        /**
         * Backing field for the shared engine; it stays null until instance is first read or
         * setInstance is called.
         */
        private var engine: GlideImageEngine? = null
        val peekInstance: GlideImageEngine?
            get() = engine

        /**
         * Replaces or clears the shared engine; passing null makes the next read of instance build
         * a new one.
         */
        fun setInstance(instance: GlideImageEngine?) {
            engine = instance
        }

        val instance: GlideImageEngine?
            get() {
                // The outer check skips the lock once an engine exists. The inner check, made
                // under the lock, stops two threads that both saw null from each creating an
                // engine.
                if (peekInstance == null) {
                    synchronized(GlideImageEngine::class.java) {
                        if (peekInstance == null) {
                            setInstance(GlideImageEngine())
                        }
                    }
                }
                return peekInstance
            }
    }
}
