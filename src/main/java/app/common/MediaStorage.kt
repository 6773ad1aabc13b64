/*
 * Picks photo, video and FaceUnity folders under public external storage once, when the object is
 * first used, and creates them. It then saves bitmaps and copies video files into them under
 * timestamped names. saveBitmap and copyFile prefer faceUnityDir whenever that folder exists, fall
 * back to cameraDir or videoDir, and announce the written file with a media-scanner broadcast.
 * Other helpers download a URL into memory, write bytes to a temp file in the cache, resolve a
 * content URI to a file path, and hand a bitmap to BitmapUtils for the app's own Pictures folder.
 * Because init fills the folder fields, they are set before any method runs.
 */
package app.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.blankj.utilcode.util.LogUtils
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import java.util.regex.Pattern

/**
 * This singleton object saves images and videos into the camera directories.
 */
object MediaStorage {
    /**
     * Declared before the init block, so it already holds a value when init builds the folder
     * paths from it.
     */
    private val dcimPath: String = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).path
    private val videoSuffix: String = ".mp4"
    private val imageSuffix: String = ".jpg"
    private var cameraDir: String? = null
    private var videoDir: String? = null
    /**
     * Public and mutable; the save methods test whether this folder exists at call time, so
     * reassigning it redirects later saves.
     */
    var faceUnityDir: String? = null

    fun ensureDir(dir: String?) {
        // File(dir) throws for a null dir. mkdirs also creates missing parents, and its boolean
        // result is ignored.
        val file = File(dir)
        if (!file.exists()) {
            file.mkdirs()
        }
    }

    @Throws(Exception::class)
    fun downloadBytes(imagePath: String): ByteArray {
        // Reads the whole response body into memory; connection and read errors propagate to the
        // caller, while finally always disconnects.
        val connection = URL(imagePath).openConnection() as HttpURLConnection
        try {
            val input = connection.inputStream
            val bos = ByteArrayOutputStream()
            val buffer = ByteArray(1024)
            var len: Int
            // read returns -1 at end of stream; otherwise len bytes, which may be fewer than 1024,
            // are appended.
            while (-1 != input.read(buffer).also { len = it }) {
                bos.write(buffer, 0, len)
            }
            bos.close()
            input.close()
            return bos.toByteArray()
        } finally {
            connection.disconnect()
        }
    }

    fun saveBitmap(context: Context, bitmap: Bitmap?): String? {
        if (bitmap == null) {
            return null
        }

        var file: File? = null
        //判断文件夹是否存在
        if (File(faceUnityDir).exists()) {
            file = File(faceUnityDir, createImageFileName())
        } else {
            file = File(cameraDir, createImageFileName())
        }
        // Two saves within the same second get the same name, so the earlier file is deleted and
        // replaced.
        if (file.exists()) {
            file.delete()
        }
        var out: FileOutputStream? = null
        try {
            out = FileOutputStream(file)
            // Encodes as JPEG at quality 100, the maximum.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
            out.flush()
        } catch (e: IOException) {
            e.printStackTrace()
            // On a write failure the method returns null; the finally block still closes the
            // stream.
            return null
        } finally {
            if (out != null) {
                try {
                    out.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }

        // Make sure it shows up in the Photos gallery promptly.
        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file))
        // Asks the media scanner to index the new file so gallery apps list it.
        context.sendBroadcast(intent)
        return file.absolutePath
    }

    fun copyFile(context: Context, file: File?): String? {
        if (file == null) {
            return null
        }

        //如果文件夹存在就是 生成目录是 在FaceUnity下 否则在视频目录下
        var outFile: File? = null
        // Same folder choice as saveBitmap, but it falls back to videoDir and uses a .mp4 name.
        if (File(faceUnityDir).exists()) {
            outFile = File(faceUnityDir, createVideoFileName())
        } else {
            outFile = File(videoDir, createVideoFileName())
        }
        if (outFile.exists()) {
            outFile.delete()
        }

        var inStream: BufferedInputStream? = null
        var outStream: BufferedOutputStream? = null
        try {
            inStream = BufferedInputStream(FileInputStream(file))
            outStream = BufferedOutputStream(FileOutputStream(outFile))
            // Copies in 10 KB chunks until read returns -1, so a file of any size is streamed
            // rather than loaded whole.
            val buf = ByteArray(10 * 1024) // 10K buffer
            while (true) {
                val readBytes: Int = inStream.read(buf)
                if (readBytes == -1) {
                    break
                }
                outStream.write(buf, 0, readBytes)
            }
            outStream.flush()
        } catch (e: IOException) {
            e.printStackTrace()
            // Returns null on any I/O error. Both streams are still closed in finally, each close
            // guarded separately so that one failure does not skip the other.
            return null
        } finally {
            if (inStream != null) {
                try {
                    inStream.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            if (outStream != null) {
                try {
                    outStream.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }

        // Make sure it shows up in the Videos gallery promptly.
        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(outFile))
        context.sendBroadcast(intent)
        return outFile.absolutePath
    }

    fun writeTempFile(context: Context, data: ByteArray?): File? {
        val tempFile: File
        try {
            // Creates a uniquely named .png in the app cache directory; the prefix adds the
            // current milliseconds, and createTempFile adds its own unique part.
            tempFile = File.createTempFile("image" + System.currentTimeMillis(), ".png", context.cacheDir)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(tempFile)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        val bos = BufferedOutputStream(fos)
        try {
            // Returns null on a write error; closing bos also closes the underlying fos.
            bos.write(data)
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        } finally {
            try {
                bos.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return tempFile
    }

    fun createVideoFileName(): String {
        return createTimestamp() + videoSuffix
    }

    fun createImageFileName(): String {
        return createTimestamp() + imageSuffix
    }

    fun createTimestamp(): String {
        val calendar: Calendar = GregorianCalendar()
        // Formats the current local time to the second with Locale.US so the digits are always
        // ASCII; for example, 14:25:02 gives the time part 142502.
        return SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(calendar.time)
    }

    /**
     * 通过URI获取文件的绝对路径
     */
    fun getRealPathFromUri(context: Context, contentUri: Uri): String {
        var cursor: Cursor? = null
        try {
            LogUtils.e("getRealPathFromUri: $contentUri")
            val proj = arrayOf(MediaStore.Images.Media.DATA)
            // Queries only the DATA column; a null cursor, or one with no columns, yields an empty
            // string.
            cursor = context.contentResolver.query(contentUri, proj, null, null, null)
            if (null == cursor || cursor.columnCount <= 0) {
                LogUtils.e("getRealPathFromUri: invalid cursor=$cursor, contentUri=$contentUri")
                return ""
            }
            // Only the first row is read.
            cursor.moveToFirst()
            val column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            val path = cursor.getString(column_index)
            LogUtils.e("getRealPathFromUri: column_index=$column_index, path=$path")
            return path
        } catch (e: Exception) {
            // Any exception, such as a missing DATA column, is logged, and the method falls
            // through to return an empty string; finally closes the cursor on every path.
            LogUtils.e("getRealPathFromUri failed: $e, contentUri=$contentUri", e)
        } finally {
            if (cursor != null) {
                cursor.close()
            }
        }
        return ""
    }

    /**
     * 保存图片
     * @param bitmap 图
     * @param bitName 图片名
     */
    @Throws(IOException::class)
    fun saveBitmapToPictures(activity: Activity,bitmap: Bitmap, bitName: String, mQuality: Boolean) {
        val dirPath: String?
        val dirFile = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        // The app-specific external Pictures folder needs no storage permission. dirPath is null
        // when external storage is unavailable, and that null is passed on as is.
        dirPath = dirFile?.absolutePath
        // 保存图片
        BitmapUtils.saveBitmap(bitmap, activity, bitName, dirPath, 90)
    }

    init {
        val FINGERPRINT = Build.FINGERPRINT
        val DISPLAY = Build.DISPLAY
        val MANUFACTURER = Build.MANUFACTURER;

        val fileSeparator = File.separator;

        val patternFlyme = Pattern.compile("Flyme", Pattern.CASE_INSENSITIVE)
        val matcherFlyme = patternFlyme.matcher(DISPLAY)
        // A match in the build fingerprint, or a case-insensitive match in the display string,
        // marks the first ROM family; the manufacturer checks on the next line test the same
        // family by name.
        val isFlymeOS: Boolean = FINGERPRINT.contains("Flyme") || matcherFlyme.find()
        val isMeizuPhone = MANUFACTURER.contains("Meizu") || MANUFACTURER.contains("MeiZu")
        val patternVivo = Pattern.compile("vivo", Pattern.CASE_INSENSITIVE)
        val matcherVivo = patternVivo.matcher(DISPLAY)
        // Fingerprint and manufacturer are matched case-sensitively against fixed spellings, while
        // the display string is matched case-insensitively.
        val isVivoOS = FINGERPRINT.contains("vivo") || matcherVivo.find() || MANUFACTURER.contains("vivo") || MANUFACTURER.contains("Vivo")

        // Order matters: a device that passes both checks takes this first branch, where photos go
        // to DCIM/Camera and videos to DCIM/Video.
        if (isFlymeOS || isMeizuPhone) {
            //魅族的相机文件目录存放视频都是放到Video
            cameraDir = dcimPath + fileSeparator + "Camera" + fileSeparator
            videoDir = dcimPath + fileSeparator + "Video" + fileSeparator
        } else if (isVivoOS) {
            //"vivo 手机视频保存在 /Storage/emulated/0/相机"
            cameraDir = Environment.getExternalStoragePublicDirectory("").toString() + fileSeparator + "相机" + fileSeparator
            // Photos and videos share one folder at the external storage root, not under DCIM.
            videoDir = Environment.getExternalStoragePublicDirectory("").toString() + fileSeparator + "相机" + fileSeparator
        } else {
            cameraDir = dcimPath + fileSeparator + "Camera" + fileSeparator
            // Default: photos and videos both go to DCIM/Camera.
            videoDir = dcimPath + fileSeparator + "Camera" + fileSeparator
        }
        faceUnityDir = dcimPath + fileSeparator + "FaceUnity" + fileSeparator;
        // All three folders are created up front. Because faceUnityDir is created too, the
        // existence check in saveBitmap and copyFile passes unless mkdirs failed, the folder was
        // later removed, or faceUnityDir was reassigned.
        ensureDir(cameraDir)
        ensureDir(videoDir)
        ensureDir(faceUnityDir)
    }
}
