package com.example.myapplication.utils

import android.app.Activity
import android.os.Handler
import android.os.Looper
import app.common.ApiConfig
import app.common.ChatEventListener
import com.google.gson.JsonParser
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response
import java.io.File
import java.io.IOException

/**
 * 文件上传到上传域名 (系统属性 app.upload.baseUrl，缺省为接口地址)：multipart 的 file，
 * 服务端签发的上传签名 (GetWsUploadSign) 放在 Authorization 头；回调在主线程
 */
object FileUploaderUtils {
    private val client = OkHttpClient()
    private val main = Handler(Looper.getMainLooper())

    fun uploadUrl(): String = (System.getProperty("app.upload.baseUrl") ?: ApiConfig.getBaseUrl()) + "file/upload"

    fun uploadFile(activity: Activity, sign: String, file: File, listener: ChatEventListener) {
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("file", file.name, file.asRequestBody("application/octet-stream".toMediaType()))
            .build()
        val request = Request.Builder().url(uploadUrl()).header("Authorization", sign).post(body).build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                main.post { listener.onFailure(-1, e.message) }
            }

            override fun onResponse(call: Call, response: Response) {
                val text = response.use { it.body?.string() ?: "" }
                val json = runCatching { JsonParser.parseString(text).asJsonObject }.getOrNull()
                main.post {
                    if (json == null) {
                        listener.onFailure(response.code, text)
                    } else {
                        val total = file.length()
                        listener.onProgress(total, total, json.get("data")?.asString)
                        listener.onSuccess(json.get("code")?.asInt ?: -1, json.get("data")?.asString ?: "",
                            json.get("message")?.asString)
                    }
                }
            }
        })
    }
}
