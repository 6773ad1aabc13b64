/*
 * Builds protocol page URLs by appending a fixed path to ApiConfig.getBaseUrl() on every call. The
 * base must end with a slash, and a changed base is picked up at once.
 */
package config

import app.common.ApiConfig

/** 协议页面地址，基于接口地址 (ApiConfig.BASE_URL) */
object ProtocolUrls {
    @JvmStatic
    fun getUserAgreementUrl(): String = ApiConfig.getBaseUrl() + "h5/user_agreement.html"

    @JvmStatic
    fun getPrivacyUrl(): String = ApiConfig.getBaseUrl() + "h5/privacy_agreement.html"

    val communityNormsUrl: String
        get() = ApiConfig.getBaseUrl() + "h5/community_norms.html"
}
