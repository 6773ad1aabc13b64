/*
 * Turns request failures into error codes and user-facing text, and adds small helpers for
 * connectivity checks, time formatting, dp conversion and toasts. toUserMessage starts from
 * resolveErrorText, which maps network exceptions to string resources through BaseApp's context.
 * It then replaces that text for HTTP 416, Gson parse errors and rxhttp ParseException messages.
 * showMessage builds a ToastConfig for ToastUtil and does nothing for null.
 */
package app.common

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

import base.BaseApp

import com.blankj.utilcode.util.TimeUtils
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.tahxzy.cdniacda.R

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException

import rxhttp.wrapper.exception.HttpStatusCodeException
import rxhttp.wrapper.exception.ParseException

import toast.ToastConfig
import toast.ToastUtil

import widget.CustomToastStyle

/**
 * 获取错误码
 */
fun Throwable.getErrorCode(): String {
    // An HTTP status of 404 gives "404". A ParseException gives its own errorCode, and any other
    // throwable gives "-1".
    return if (this is HttpStatusCodeException) {
        this.statusCode.toString()
    } else if (this is ParseException) {
        this.errorCode
    } else {
        "-1"
    }
}

/**
 * 解析错误详情（消息中逗号后的第二段）
 */
fun Throwable.parseErrorDetail(): String? {
    return if (this is ParseException) {
        // "a,b,c" gives "b". A null message or one without a comma gives null; non-ParseException
        // types give "" instead.
        this.message?.split(",")?.getOrNull(1)
    } else {
        ""
    }
}

/**
 * 错误转换
 */
fun Throwable.toUserMessage(): String? {

    // This is null unless the throwable is a network exception known to resolveErrorText. Because
    // the branches below replace it only for specific types, an HttpStatusCodeException with
    // status 500 returns null.
    var msg = resolveErrorText(this)
    if (this is HttpStatusCodeException) {
        if (416 == this.statusCode) {
            msg = "请求范围不符合要求"
        }
    } else if (this is JsonSyntaxException || this is JsonParseException) {
        msg = "数据解析失败,请稍后再试"
    } else if (this is ParseException) {
        val message = this.message
        if (message != null) {
            // A message ending in a comma loses only that comma, so "a,b," gives "a,b". Otherwise
            // only the text before the first comma is kept, so "a,b" gives "a".
            msg = if (message.endsWith(",")) {
                message.substring(0, message.length - 1)
            } else {
                message.split(",")[0]
            }
        }
    }
    return msg
}

/**
 * 根据网络异常类型获取提示文本，其他异常返回 null
 */
fun <T> resolveErrorText(error: T): String? {
    // For UnknownHostException, the choice between two strings depends on live connectivity, and
    // this requires BaseApp.getContext() to be non-null.
    val id: Int = if (error is UnknownHostException) {
        if (!isNetworkAvailable(BaseApp.getContext()!!)) {
            R.string.network_error
        } else {
            R.string.notify_no_network
        }
    } else if (error is SocketTimeoutException || error is TimeoutException) {
        R.string.time_out_please_try_again_later
    } else if (error is ConnectException) {
        R.string.esky_service_exception
    } else {
        -1
    }
    // -1 marks types with no string resource. Those types, and a null context, return null.
    return if (id != -1) BaseApp.getContext()?.getString(id) else null
}



fun isNetworkAvailable(context: Context): Boolean {
    val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    // On API 23 and up, the network counts as available only if the active network has Wi-Fi,
    // cellular or Ethernet transport. Older releases use NetworkInfo.isConnected instead.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        val network = manager.activeNetwork ?: return false
        val nc = manager.getNetworkCapabilities(network) ?: return false

        return nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
    }

    val networkInfo = manager.activeNetworkInfo ?: return false

    return networkInfo.isConnected
}

/**
 * The receiver is in seconds and is scaled to milliseconds, so 90L is formatted as 90 000 ms after
 * the epoch.
 */
fun Long.formatTime(): String {
    return TimeUtils.millis2String(this * 1000, "yyyy-MM-dd HH:mm")
}

/**
 * Converts using the current display density, so 10 at density 2.0 gives 20.
 */
fun toPx(number: Int): Int {
    return com.blankj.utilcode.util.SizeUtils.dp2px(number.toFloat())
}

fun showMessage(message: String?) {
    message?.let {
        val config = ToastConfig()
        config.text = it
        config.duration = 0
        config.style = CustomToastStyle()
        ToastUtil.show(config)
    }
}

/**
 * The distinct JVM name keeps this extension from clashing with the top-level
 * showMessage(String?), which has the same JVM signature.
 */
@JvmName("showMessageExt")
fun String?.showMessage() = showMessage(this)
