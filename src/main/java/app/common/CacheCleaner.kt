/*
 * Clears and measures the app's internal and external cache directories. clearAppCache and
 * getTotalCacheSize both visit context.cacheDir and, only while external storage is MEDIA_MOUNTED,
 * context.externalCacheDir. Deletion goes through deleteRecursive. Measuring goes through
 * getFolderSize, whose byte total formatFileSize turns into a display string.
 */
package app.common

import android.content.Context
import android.os.Environment
import java.io.File
import java.math.BigDecimal

/**
 * 应用内/外部缓存清理工具，
 * 负责缓存递归删除和大小计算。
 */
object CacheCleaner {

    /**
     * 清理应用内部 cache + 外部 cache 目录
     */
    fun clearAppCache(context: Context) {
        // The Boolean results of deleteRecursive are ignored, so a partial failure is silent.
        deleteRecursive(context.cacheDir)
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            deleteRecursive(context.externalCacheDir)
        }
    }

    /**
     * 递归删除目录（先删子项再删自身）
     * @return true 表示删除成功
     */
    fun deleteRecursive(file: File?): Boolean {
        // A null file returns false without touching the disk.
        if (file == null) return false
        if (file.isDirectory) {
            for (child in file.list()!!) {
                // The first child that fails to delete stops the walk with false. The remaining
                // children and this directory stay in place.
                if (!deleteRecursive(File(file, child))) {
                    return false
                }
            }
        }
        // The directory is deleted last because File.delete cannot remove a non-empty directory.
        // The cache directory itself is removed too, not just its contents.
        return file.delete()
    }

    /**
     * 递归计算目录大小（字节）
     */
    @Throws(Exception::class)
    fun getFolderSize(file: File?): Long {
        var size: Long = 0
        try {
            // A null file throws at the !! and is caught below. Any other exception is also
            // caught, and the total gathered so far is returned.
            for (child in file!!.listFiles()) {
                size += if (child.isDirectory) {
                    getFolderSize(child)
                } else {
                    child.length()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return size
    }

    /**
     * 格式化字节数为 KB/MB/GB/TB
     */
    fun formatFileSize(size: Double): String {
        // Each unit is the previous one divided by 1024, and the first unit below 1 picks the
        // output. For example, 1536.0 bytes gives KB=1.5 and MB below 1, so the result is
        // "1.50KB". Anything under 1024 bytes gives "0KB".
        val KB = size / 1024
        if (KB < 1) return "0KB"
        val MB = KB / 1024
        if (MB < 1) {
            // The BigDecimal is built from the string form of the double, then rounded half up to
            // two decimals.
            val df = BigDecimal(KB.toString())
            return "${df.setScale(2, java.math.BigDecimal.ROUND_HALF_UP)}KB"
        }
        val GB = MB / 1024
        if (GB < 1) {
            val df = BigDecimal(MB.toString())
            return "${df.setScale(2, java.math.BigDecimal.ROUND_HALF_UP)}MB"
        }
        val TB = GB / 1024
        if (TB < 1) {
            val df = BigDecimal(GB.toString())
            return "${df.setScale(2, java.math.BigDecimal.ROUND_HALF_UP)}GB"
        }
        val df = BigDecimal(TB.toDouble())
        return "${df.setScale(2, java.math.BigDecimal.ROUND_HALF_UP)}TB"
    }

    /**
     * 获取总缓存大小（内部 + 外部）
     */
    @Throws(Exception::class)
    fun getTotalCacheSize(context: Context): String {
        // Bytes are summed as a Long and converted to Double only for formatting.
        var cacheSize = getFolderSize(context.cacheDir)
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            cacheSize += getFolderSize(context.externalCacheDir)
        }
        return formatFileSize(cacheSize.toDouble())
    }
}
