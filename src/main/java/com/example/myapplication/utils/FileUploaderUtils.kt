/*
 * Sends one file and its sign as a multipart form to AppState.uploadDomain on OkHttp's background
 * thread, then reports on the activity's UI thread. A network error reports code -1. A body that
 * is not a JSON object reports the HTTP code and the raw text. Otherwise code, data and msg are
 * read from the object.
 */
package com.example.myapplication.utils

import android.app.Activity
import app.common.AppState
import app.common.UploadListener
import com.google.gson.JsonParser
import java.io.File
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response

/**
 * 文件上传：带服务端签名 POST 到上传域名（GetDeviceConfig 的 ws_upload_domain），
 * 回调 {code, data(文件地址), msg}，在主线程
 */
object FileUploaderUtils {
    /**
     * One client is shared by all uploads.
     */
    private val client = OkHttpClient()

    fun uploadFile(activity: Activity, sign: String, file: File, listener: UploadListener) {
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("sign", sign)
            .addFormDataPart("file", file.name, file.asRequestBody("application/octet-stream".toMediaType()))
            .build()
        client.newCall(Request.Builder().url(AppState.uploadDomain).post(body).build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                activity.runOnUiThread { listener.onFailure(-1, e.message) }
            }

            override fun onResponse(call: Call, response: Response) {
                val text = response.body?.string().orEmpty()
                val json = runCatching { JsonParser.parseString(text).asJsonObject }.getOrNull()
                activity.runOnUiThread {
                    if (json == null) {
                        listener.onFailure(response.code, text)
                    } else {
                        // Missing fields fall back to code -1, empty data and null msg. Example:
                        // {"code":0,"data":"a"} gives onSuccess(0, "a", null).
                        listener.onSuccess(json.get("code")?.asInt ?: -1, json.get("data")?.asString.orEmpty(), json.get("msg")?.asString)
                    }
                }
            }
        })
    }
}
