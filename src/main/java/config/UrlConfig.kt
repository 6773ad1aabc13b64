/*
 * Builds the invite, help, home and VIP page URLs by appending a fixed h5 path to
 * ApiConfig.getBaseUrl(), which is read afresh on each call. The base must end with a slash for
 * the path to join correctly.
 */
package config

import app.common.ApiConfig

/** 活动 / 帮助 / 首页 / 会员 H5 页面地址，基于接口地址 (ApiConfig.BASE_URL) */
object UrlConfig {
    @JvmStatic
    fun getInviteUrl(): String = ApiConfig.getBaseUrl() + "h5/invite.html"

    @JvmStatic
    fun getHelpUrl(): String = ApiConfig.getBaseUrl() + "h5/help.html"

    @JvmStatic
    fun getHomeUrl(): String = ApiConfig.getBaseUrl() + "h5/home.html"

    @JvmStatic
    fun getVipUrl(): String = ApiConfig.getBaseUrl() + "h5/vip.html"
}
