/*
 * Writes a Bitmap as a JPEG at quality 90 into the shared Pictures location and returns a File for
 * it. saveBitmap chooses by SDK level. Before Android 10 it writes straight into the public
 * Pictures directory. From Android 10 on, it inserts a pending MediaStore row, streams the image
 * into it and clears the pending flag. It then turns the row's Uri into a file path through
 * getRealPathFromUri. The MediaStore steps use the content resolver of
 * ActivityUtils.getTopActivity().
 */
package app.common

import android.content.ContentValues
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.blankj.utilcode.util.ActivityUtils
import java.io.File

/**
 * 保存 Bitmap 到 Pictures 目录。
 */
object ImageSaver {

    /**
     * 保存 Bitmap 并返回 File。
     * Android 10+ 使用 MediaStore 写入。
     */
    fun saveBitmap(bitmap: Bitmap, bitName: String): File {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveBitmapScoped(bitmap, bitName)
        } else {
            saveBitmapLegacy(bitmap, bitName)
        }
    }

    /**
     * 老版本方式 (Android 10 以前)：直接写入 Pictures 目录
     */
    @Suppress("DEPRECATION")
    fun saveBitmapLegacy(bitmap: Bitmap, bitName: String): File {
        val picturesDir = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_PICTURES
        )
        // bitName is used unchanged as the file name. An existing file with that name is truncated
        // and overwritten.
        val file = File(picturesDir, bitName)
        // use closes the stream even if compress throws.
        file.outputStream().use { out ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
        }
        return file
    }

    /**
     * Android 10+ 方式：使用 MediaStore API 写入相册
     */
    fun saveBitmapScoped(bitmap: Bitmap, bitName: String): File {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, bitName)
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpg")
            put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            // IS_PENDING=1 keeps the new item hidden from other apps until the write completes. It
            // is reset to 0 after the stream is closed.
            put(MediaStore.Images.Media.IS_PENDING, 1)
        }
        val resolver = ActivityUtils.getTopActivity().contentResolver
        // If insert returns null, the write and the pending update are both skipped.
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        uri?.let { insertUri ->
            resolver.openOutputStream(insertUri)?.use { out ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
            }
            // values is cleared so that the update changes only IS_PENDING and does not resend the
            // name and path.
            values.clear()
            values.put(MediaStore.Images.Media.IS_PENDING, 0)
            resolver.update(insertUri, values, null, null)
        }
        // The content Uri is resolved to a filesystem path so that callers get a File in both
        // branches.
        return File(getRealPathFromUri(uri!!))
    }

    /** 通过 Uri 获取真实文件路径 */
    fun getRealPathFromUri(contentURI: Uri): String {
        // Queries the DATA column of the row behind the Uri.
        val projection = arrayOf(MediaStore.Audio.Media.DATA)
        val cursor = ActivityUtils.getTopActivity()
            .contentResolver.query(contentURI, projection, null, null, null)
        // When the query returns no cursor, the path component of the Uri is used instead.
        return if (cursor == null) {
            contentURI.path!!
        } else {
            // Reads the first row, and the cursor is closed after the string is taken.
            cursor.moveToFirst()
            val idx = cursor.getColumnIndex(MediaStore.Audio.Media.DATA)
            cursor.getString(idx).also { cursor.close() }
        }
    }
}
