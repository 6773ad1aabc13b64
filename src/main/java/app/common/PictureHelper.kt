/*
 * Opens the PictureSelector image, video and camera pickers with shared settings, and supplies the
 * engines the selector calls back into. Each open method builds a fresh request from the activity
 * and attaches the UI style from createSelectorStyle. It sends camera output and gallery queries
 * to the folder getSandboxDir creates, and passes results to the caller's listener. During a
 * request the selector calls CropEngine to start UCrop with createCropOptions, CompressEngine to
 * shrink files with Luban, and UriTransformEngine to copy sources into the sandbox. Each engine
 * reports back by keying its output path on the source path.
 */
package app.common

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ColorUtils
import com.bumptech.glide.Glide
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.engine.CropFileEngine
import com.luck.picture.lib.engine.UriToFileTransformEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.style.BottomNavBarStyle
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.SelectMainStyle
import com.luck.picture.lib.style.TitleBarStyle
import com.luck.picture.lib.utils.DateUtils
import com.luck.picture.lib.utils.DensityUtil
import com.luck.picture.lib.utils.SandboxTransformUtils
import com.tahxzy.cdniacda.R
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropImageEngine
import androidx.core.content.ContextCompat as ColorResolver
import com.bumptech.glide.request.target.CustomTarget as ImageTarget
import com.bumptech.glide.request.transition.Transition as ImageTransition
import com.luck.picture.lib.utils.ActivityCompatHelper
import top.zibin.luban.Luban as ImageCompressor
import top.zibin.luban.OnNewCompressListener as CompressListener
import java.io.File
import java.util.ArrayList

/**
 * 相册选择帮助类
 */
object PictureHelper {
    /**
     * 选取视频结果回调
     * @param activity Activity
     */
    fun openVideoGallery(
        activity: Activity,
        maxTimeInSeconds: Int,
        maxFileSize: Long,
        onResultCallbackListener: OnResultCallbackListener<LocalMedia?>
    ) {
        // Picks a single video. Both recording and gallery filtering run from 5 seconds up to
        // maxTimeInSeconds. maxFileSize is multiplied by 1024 before it becomes the size filter,
        // so 500 is passed as 512000. Unlike the image pickers, no crop engine is set here.
        PictureSelector.create(activity)
            .openGallery(SelectMimeType.ofVideo())//全部.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
            .setImageEngine(GlideImageEngine.instance)//外部传入图片加载引擎，必传项
            .setSelectionMode(SelectModeConfig.SINGLE)
            .isDisplayCamera(true)
            .setSelectorUIStyle(createSelectorStyle(activity))
            .setCompressEngine(CompressEngine())//设置相片压缩引擎
            .setSandboxFileEngine(UriTransformEngine())//自定义处理
            .setOutputCameraDir(getSandboxDir(activity))//限定在沙盒目录下
            .setQuerySandboxDir(getSandboxDir(activity))//限定在沙盒目录下
            .isPreviewImage(true)//在预览模式中时也显示PreviewFragment[单选], 用于预览动画
            .setRecordVideoMinSecond(5)//视频最小录制时长
            .setRecordVideoMaxSecond(maxTimeInSeconds)//视频最大录制时长
            .setFilterVideoMinSecond(5)//过滤视频时长最小值
            .setFilterVideoMaxSecond(maxTimeInSeconds)//过滤视频超出时长，则按无效文件处理
            .setFilterMaxFileSize(maxFileSize * 1024)//过滤视频大小，超出则按无效文件处理
            .setMaxSelectNum(1)//最大选取数量
            .forResult(onResultCallbackListener)
    }

    fun openImageGallery(activity: Activity, onResultCallbackListener: OnResultCallbackListener<LocalMedia?>) {
        // Gallery shortcut that always turns cropping on.
        this.openImageGalleryWithCrop(activity, onResultCallbackListener, true)
    }

    fun openCamera(activity: Activity, isCrop: Boolean, onResultCallbackListener: OnResultCallbackListener<LocalMedia?>) {
        // Goes straight to the camera without the gallery grid, so no image engine or selector
        // style is set. The shot is still compressed, optionally cropped, and saved under the
        // sandbox folder.
        PictureSelector.create(activity)
            .openCamera(SelectMimeType.ofImage())
            .setCompressEngine(CompressEngine())//设置相片压缩引擎
            .setCropEngine(if (isCrop) CropEngine() else null)//设置相册裁剪引擎UCrop
            .setOutputCameraDir(getSandboxDir(activity))
            .setSandboxFileEngine(UriTransformEngine())//自定义处理
            .forResult(onResultCallbackListener)
    }

    //选取图片，isCrop是否裁切
    fun openImageGalleryWithCrop(
        activity: Activity,
        onResultCallbackListener: OnResultCallbackListener<LocalMedia?>,
        isCrop: Boolean
    ) {
        // Single-image gallery. When isCrop is false the crop engine is null, so the picked image
        // is not cropped.
        PictureSelector.create(activity)
            .openGallery(SelectMimeType.ofImage())//全部.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
            .setImageEngine(GlideImageEngine.instance)//外部传入图片加载引擎，必传项
            .setSelectionMode(SelectModeConfig.SINGLE)
            .isDisplayCamera(true)
            .setSelectorUIStyle(createSelectorStyle(activity))
            .setCompressEngine(CompressEngine())//设置相片压缩引擎
            .setSandboxFileEngine(UriTransformEngine())//自定义处理
            .setOutputCameraDir(getSandboxDir(activity))//限定在沙盒目录下
            .setQuerySandboxDir(getSandboxDir(activity))//限定在沙盒目录下
            .isPreviewImage(true)//在预览模式中时也显示PreviewFragment[单选], 用于预览动画
            .setCropEngine(if (isCrop) CropEngine() else null)//设置相册裁剪引擎UCrop
            .forResult(onResultCallbackListener)
    }

    /**
     * 批量选取图片
     * @param activity Activity
     * @param onResultCallbackListener OnResultCallbackListener<LocalMedia?>
     * @param isCrop Boolean
     * @param maxLength Int
     */
    fun openMultiImageGallery(
        activity: Activity, onResultCallbackListener: OnResultCallbackListener<LocalMedia?>, isCrop: Boolean, maxLength: Int
    ) {
        // Multiple selection capped at maxLength. Otherwise it uses the same engines and sandbox
        // limits as the single-image gallery, and isCrop adds the crop engine here too.
        PictureSelector.create(activity)
            .openGallery(SelectMimeType.ofImage())//全部.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
            .setImageEngine(GlideImageEngine.instance)//外部传入图片加载引擎，必传项
            .setSelectionMode(SelectModeConfig.MULTIPLE)
            .setMaxSelectNum(maxLength)        // 选择最大数量
            .isDisplayCamera(true)              //显示相机入口
            .setSelectorUIStyle(createSelectorStyle(activity))
            .setCompressEngine(CompressEngine())//设置相片压缩引擎
            .isPreviewImage(true)//在预览模式中时也显示PreviewFragment[单选], 用于预览动画
            .setOutputCameraDir(getSandboxDir(activity))//限定在沙盒目录下
            .setQuerySandboxDir(getSandboxDir(activity))//限定在沙盒目录下
            .setSandboxFileEngine(UriTransformEngine())//自定义处理
            .setCropEngine(if (isCrop) CropEngine() else null)//裁剪引擎
            .forResult(onResultCallbackListener)
    }

    /**
     * 更换主题配置
     * @param activity Activity
     * @return PictureSelectorStyle
     */
    fun createSelectorStyle(activity: Activity): PictureSelectorStyle {
        // Builds a new style object on every call from the activity's resources. The main style
        // resolves colors through the activity, while the bottom bar below uses ColorUtils, which
        // needs no activity.
        val pictureSelectorStyle = PictureSelectorStyle()
        val mainStyle = SelectMainStyle()
        // Shows numbered selection badges in the grid but plain check boxes in the preview.
        mainStyle.isSelectNumberStyle = true
        mainStyle.isPreviewSelectNumberStyle = false
        mainStyle.setPreviewDisplaySelectGallery(true)
        mainStyle.selectBackground = R.drawable.ps_default_num_selector
        mainStyle.previewSelectBackground = R.drawable.ps_preview_checkbox_selector
        mainStyle.selectNormalBackgroundResources = R.drawable.ps_select_complete_normal_bg
        mainStyle.selectNormalTextColor = ColorResolver.getColor(activity, R.color.ps_color_53575e)
        mainStyle.selectNormalText = activity.getString(R.string.ps_send)
        mainStyle.adapterPreviewGalleryBackgroundResource = R.drawable.ps_preview_gallery_bg
        mainStyle.adapterPreviewGalleryItemSize = DensityUtil.dip2px(activity, 52f)
        mainStyle.previewSelectText = activity.getString(R.string.ps_select)
        mainStyle.previewSelectTextSize = 14
        mainStyle.previewSelectTextColor = ColorResolver.getColor(activity, R.color.ps_color_white)
        mainStyle.previewSelectMarginRight = DensityUtil.dip2px(activity, 6f)
        mainStyle.selectBackgroundResources = R.drawable.ps_select_complete_bg
        mainStyle.selectText = activity.getString(R.string.ps_send_num)
        mainStyle.selectTextColor = ColorResolver.getColor(activity, R.color.ps_color_white)
        mainStyle.mainListBackgroundColor = ColorResolver.getColor(activity, R.color.ps_color_black)
        // Puts the finish button at the top and the preview select control at the bottom.
        mainStyle.isCompleteSelectRelativeTop = true
        mainStyle.isPreviewSelectRelativeBottom = true
        mainStyle.isAdapterItemIncludeEdge = false

        // 头部TitleBar 风格
        val titleBarStyle = TitleBarStyle()
        // The title bar drops its cancel button and keeps the album title on the left with a
        // drop-down arrow.
        titleBarStyle.isHideCancelButton = true
        titleBarStyle.isAlbumTitleRelativeLeft = true
        titleBarStyle.titleAlbumBackgroundResource = R.drawable.ps_album_bg
        titleBarStyle.titleDrawableRightResource = R.drawable.ps_ic_grey_arrow
        titleBarStyle.previewTitleLeftBackResource = R.drawable.ps_ic_normal_back

        // 底部NavBar 风格
        val bottomNavBarStyle = BottomNavBarStyle()
        bottomNavBarStyle.setBottomPreviewNarBarBackgroundColor(ColorUtils.getColor(R.color.ps_color_half_grey))
        bottomNavBarStyle.setBottomPreviewNormalText(activity.getString(R.string.ps_preview))
        bottomNavBarStyle.setBottomPreviewNormalTextColor(ColorUtils.getColor(R.color.ps_color_9b))
        bottomNavBarStyle.setBottomPreviewNormalTextSize(16)
        bottomNavBarStyle.isCompleteCountTips = false
        bottomNavBarStyle.setBottomPreviewSelectText(activity.getString(R.string.ps_preview_num))
        bottomNavBarStyle.setBottomPreviewSelectTextColor(ColorUtils.getColor(R.color.ps_color_white))
        pictureSelectorStyle.titleBarStyle = titleBarStyle
        pictureSelectorStyle.bottomBarStyle = bottomNavBarStyle
        pictureSelectorStyle.selectMainStyle = mainStyle
        return pictureSelectorStyle
    }


    /**
     * 自定义裁切参数
     * @return UCrop.Options
     */
    fun createCropOptions(): UCrop.Options {
        // Every crop request shares these options: the frame and grid are drawn, the starting
        // ratio is 1:1, and free-style mode lets the user resize the frame.
        val options = UCrop.Options()
        options.setFreeStyleCropEnabled(true)
        options.setShowCropFrame(true)
        options.setShowCropGrid(true)
        options.withAspectRatio(1f, 1f)
        return options
    }

    /**
     * 获取App专属沙盒目录
     * @param activity Activity
     * @return String
     */
    fun getSandboxDir(activity: Activity): String {
        // getExternalFilesDir can return null when external storage is unavailable. The File
        // constructor then uses the child alone, which gives the relative path "Sandbox".
        val externalFilesDir = activity.getExternalFilesDir("")
        val customFile = File(externalFilesDir?.absolutePath, "Sandbox")
        // The folder is created on demand, so every open call can pass it without setup. The
        // trailing separator on the returned path lets callers append file names directly.
        if (!customFile.exists()) {
            customFile.mkdirs()
        }
        return  customFile.absolutePath + File.separator
    }

    /**
     * 自定义剪切裁剪作业
     */
    internal class CropEngine : CropFileEngine {
        /**
         * The selector calls this when a crop is due. Starting UCrop through the fragment with the
         * selector's requestCode sends the crop result back to that fragment, and UCrop writes its
         * output to destinationUri.
         */
        override fun onStartCrop(
            fragment: Fragment,  srcUri: Uri, destinationUri: Uri, dataSource: ArrayList<String>, requestCode: Int
        ) {
            val option = PictureHelper.createCropOptions()
            val uCrop = UCrop.of(srcUri, destinationUri, dataSource)
            uCrop.withOptions(option)
            uCrop.setImageEngine(CropImageLoader())
            uCrop.start(fragment.requireActivity(), fragment, requestCode)
        }

        /**
         * 裁切图片加载引擎
         */
        private class CropImageLoader : UCropImageEngine {
            override fun loadImage(context: Context, url: String, imageView: ImageView) {
                // Returns without loading when assertValidRequest rejects the context; the bitmap
                // variant below also skips its callback in that case.
                if (!ActivityCompatHelper.assertValidRequest(context)) {
                    return
                }
                // Always decodes thumbnails at 180 by 180 pixels, whatever the view size.
                Glide.with(context).load(url).override(180, 180).into(imageView)
            }

            override fun loadImage(context: Context, url: Uri, maxWidth: Int, maxHeight: Int, call: UCropImageEngine.OnCallbackListener<Bitmap>) {
                if (!ActivityCompatHelper.assertValidRequest(context)) {
                    return
                }
                // Decodes the source at most maxWidth by maxHeight and passes the bitmap to UCrop
                // through call. A failed load calls back with null, and clearing the target does
                // nothing.
                Glide.with(context).asBitmap().override(maxWidth, maxHeight).load(url).into(object : ImageTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: ImageTransition<in Bitmap>?) {
                        call?.onCall(resource)
                    }
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        call?.onCall(null)
                    }
                })
            }
        }
    }

    /**
     * 自定义压缩
     */
    public class CompressEngine : CompressFileEngine {
        override fun onStartCompress(context: Context, source: ArrayList<Uri>, call: OnKeyValueResultCallbackListener) {
            // Luban compresses every file in source, since ignoreBy(0) sets a zero-size threshold
            // and so no file is skipped as too small. Each result reaches call through
            // CompressCallback.
            ImageCompressor.with(context)
                .load(source)
                .ignoreBy(0)
                .setRenameListener { filePath -> createFileName(filePath) }
                .setCompressListener(CompressCallback(call))
                .launch()
        }

        /**
         * Keeps the source extension from the last dot, so "IMG_1.png" gives ".png", and falls
         * back to ".jpg" when the path has no dot. The base name comes from DateUtils with the
         * given prefix.
         */
        private fun createFileName(filePath: String): String {
            val extStartIndex = filePath.lastIndexOf(".")
            val extName: String =  if (extStartIndex != -1) { filePath.substring(extStartIndex) } else { ".jpg" }
            return DateUtils.getCreateFileName("tangai") + extName
        }

        private class CompressCallback(private val listener: OnKeyValueResultCallbackListener?) : CompressListener {
            override fun onStart() {}
            /**
             * Reports the compressed file's absolute path keyed by the original source, so the
             * selector can match each result to its input.
             */
            override fun onSuccess(source: String, compressFile: File) {
                listener?.onCallback(source, compressFile.absolutePath)
            }
            override fun onError(source: String, e: Throwable?) {
                // Reports null for the source when compression fails, and the selector receives
                // that instead of a path.
                listener?.onCallback(source, null)
            }
        }
    }

    /**
     * 将源文件复制到沙盒目录
     */
    public class UriTransformEngine : UriToFileTransformEngine {
        /**
         * Copies srcPath into the app's sandbox with SandboxTransformUtils and answers call within
         * this same method, keyed by srcPath.
         */
        override fun onUriToFileAsyncTransform(context: Context, srcPath: String, mineType: String, call: OnKeyValueResultCallbackListener) {
            call.onCallback(srcPath, SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType))
        }
    }
}
