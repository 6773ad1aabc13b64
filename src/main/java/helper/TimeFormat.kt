package helper

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** 把一段时长（毫秒）按格式显示，例如 65000 按 "mm:ss" 为 "01:05" */
object TimeFormat {
    @JvmStatic
    fun format(millis: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(millis))
}
