/*
 * Process-wide CDN host, which stays empty until update() is first called.
 */
package cdn

/** 媒体地址使用的 CDN 域名 (GetDeviceConfig 的 cdn_domain) */
object CdnHost {
    var host: String = ""
        private set

    @JvmStatic
    fun update(host: String) {
        this.host = host
    }
}
