/*
 * Writes a bitmap as a JPEG file under a directory, then broadcasts a media scan of that file so
 * gallery apps can list it.
 */
package app.common

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import java.io.File

/**
 * 保存 Bitmap 到指定目录（JPEG），并通知媒体库扫描
 */
object BitmapUtils {
    fun saveBitmap(bitmap: Bitmap, activity: Activity, name: String, dir: String?, quality: Int) {
        // With a null dir the name resolves on its own, as java.io.File does for a null parent.
        val file = File(dir, name)
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }
        // The scan runs only after use has closed the stream, so the scanner sees the finished
        // file.
        activity.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)))
    }
}
