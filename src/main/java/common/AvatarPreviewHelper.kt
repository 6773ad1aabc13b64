/*
 * Opens a full-screen preview of the current user's avatar. The head URL comes from locally saved
 * user data, and Glide loads the image.
 */
package common

import android.content.Context
import app.common.GlideImageEngine
import app.common.UserSpHelper
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import user.UserManager

/** 头像全屏预览 (PictureSelector 的外部预览) */
object AvatarPreviewHelper {
    /** 预览 userId 的头像：当前用户的头像取自本地保存的资料 */
    fun openImageGallery2(context: Context?, userId: String) {
        // Any other user's id, or a null context, returns without showing anything; a missing head
        // URL does the same on the next line.
        if (context == null || userId != UserManager.getUserId()) return
        val url = UserSpHelper.getUserData().headUrl ?: return
        PictureSelector.create(context).openPreview()
            .setImageEngine(GlideImageEngine.instance)
            .startActivityPreview(0, false, arrayListOf(LocalMedia.generateHttpAsLocalMedia(url)))
    }
}
