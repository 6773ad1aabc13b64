package com.example.myapplication.utils

import com.blankj.utilcode.util.SPStaticUtils

/**
 * 融云 IM 相关：登录时保存的 IM token
 */
object RongIMUtils {
    private const val imTokenKey = "im_token"

    @JvmStatic
    fun getImToken(): String = SPStaticUtils.getString(imTokenKey, "")
}
