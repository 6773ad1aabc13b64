/*
 * Holds process-wide mutable app state in one singleton object: user flags, device config, label
 * and banner data, domains, and session lists that other code reads and writes directly. isAnchor
 * does not cache anything; it reads the stored sex value from SPStaticUtils on every call.
 * audioHost hands back CdnHost.host as it is.
 */
package app.common

import cdn.CdnHost
import com.blankj.utilcode.util.SPStaticUtils
import com.example.myapplication.mvvm.model.AllLabelsData
import com.example.myapplication.mvvm.model.SysBannerData

/**
 * 应用全局可变状态。
 */
object AppState {
    // ==================== 在线与未读数 ====================

    /** 当前用户是男性 */
    var isMale: Boolean = false

    /** 设备配置 shield_loverspace */
    var shieldLoverSpace: Int = 0

    // ==================== 标签与系统数据 ====================

    /** 全部标签 */
    var allLabels: AllLabelsData? = null

    /** 功能开关 */
    var isEnabled: Boolean = true

    // ==================== 用户数据 ====================

    /** 随公共参数上报的 oaid */
    var oaid: String = ""

    /** 文件上传地址 */
    var uploadDomain: String = ""

    /** 视频列表展示方式 */
    var videoShowType: Int = 1

    /** CDN 域名 */
    var cdnDomain: String = ""

    // ==================== 会话状态 ====================

    /** 时间戳记录 */
    private val lastSeenTimes: MutableMap<String, Long> = mutableMapOf()

    /** 系统 Banner 列表 */
    val sysBanners: ArrayList<SysBannerData> = ArrayList()

    /** 标签名列表 */
    val labelNames: ArrayList<String> = ArrayList()

    /** 匹配中展示的用户 (序号, 头像) */
    var matchUserInfos: ArrayList<Pair<Int, String>> = ArrayList()

    // ==================== 通话 ====================

    /** 应用商店审核模式 */
    var reviewMode: Boolean = false

    /**
     * Returns the reviewMode field directly, so any assignment to reviewMode takes effect on the
     * next call.
     */
    fun isReviewMode(): Boolean = reviewMode

    /** 当前用户是主播（女性用户） */
    fun isAnchor(): Boolean = SPStaticUtils.getString(UserSpHelper.getSexKey(), "0") == "2"

    /** 语音介绍音频所在的域名 */
    fun audioHost(): String = CdnHost.host
}
