/*
 * Matching helpers built around shared mutable fields. It provides a one-second throttle on
 * profile navigation and a stranger-chat quota worked out from stored JSON rules and the user's
 * registration time. It also maps integer action codes to AppRouter screens, parses an href from a
 * certification HTML response into a CertificationEvent, and counts unread conversations against a
 * stored quota. heartInterval is written only inside resolveStrangeQuota, so its value reflects
 * the last call to that method.
 */
package app.common

import android.app.Activity
import android.content.Context
import verify.VerifyLauncher
import config.UrlConfig
import com.blankj.utilcode.util.JsonUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ObjectUtils
import com.example.myapplication.mvvm.model.HeartData
import com.example.myapplication.mvvm.model.MatchConfigData
import com.example.myapplication.mvvm.model.event.HomeEvent
import io.rong.imkit.event.CertificationEvent
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imlib.model.Conversation
import java.util.Objects
import java.util.regex.Pattern

/**
 * 匹配相关工具类。
 */
object MatchHelper {

    /** 累计配对次数 */
    var matchCount: Int = 0

    /** 上次发送时间戳（防抖用） */
    private var lastSendTime: Long = 0

    /** 待配对总数 */
    var pendingTotal: Int = 0

    /** 推荐陌生人列表 */
    val strangeList: ArrayList<String> = ArrayList()

    /** 匹配配置 */
    var matchConfig: MatchConfigData = MatchConfigData()

    /** 心跳数据 */
    var heartData: HeartData = HeartData()

    /** 积分阈值上限 */
    var limit: Int = 100_000_000

    /** 心跳间隔 */
    var heartInterval: Int = 60
        /**
         * Only resolveStrangeQuota writes this, using the seconds value of whichever rule applied.
         */
        private set

    // ==================== 防抖 ====================

    /**
     * 防抖好友跳转：1 秒内只允许跳转一次
     */
    fun sendThrottled(context: Context?, userId: String?) {
        // Calls within 1000 ms of the last accepted one are dropped, and only accepted calls move
        // the timestamp. For example, after an accepted call at t=5000, a call at 5800 is ignored
        // and one at 6000 goes through.
        if (System.currentTimeMillis() - lastSendTime < 1000L) return
        lastSendTime = System.currentTimeMillis()
        AppRouter.navigateToPersonCenter(userId)
    }

    // ==================== 陌生人配额 ====================

    /**
     * 按注册时长返回配额，同时更新 heartInterval。
     */
    fun resolveStrangeQuota(): Int {
        val type = SPStaticUtils.getInt(SpKeys.strangeTypeKey(), 0)
        // Types 1 and 2 get a quota of 0 and leave heartInterval unchanged.
        if (type == 1 || type == 2) return 0

        var count = 0
        val regularRule = SPStaticUtils.getString(SpKeys.RANDOM_CHAT_QUOTA, "")
        val firstDayRule = SPStaticUtils.getString(SpKeys.RANDOM_CHAT_ONLINE_INTERVAL, "")
        // Each rule is JSON in which "a" gives seconds and "b" gives a count. The fallbacks are
        // 60/1 for the regular rule and 60/3 for the first-day rule.
        val regularSeconds = JsonUtils.getInt(regularRule, "a", 60)
        val regularCount = JsonUtils.getInt(regularRule, "b", 1)
        val firstDaySeconds = JsonUtils.getInt(firstDayRule, "a", 60)
        val firstDayCount = JsonUtils.getInt(firstDayRule, "b", 3)
        // createTime is in seconds and is multiplied by 1000 to compare with milliseconds. Missing
        // user data gives 0, so the account counts as old.
        val registerTime = UserSpHelper.getUserData()?.createTime ?: 0L
        val now = System.currentTimeMillis()
        // belongsToday is 1 within 24 hours of registration (86,400,000 ms), and newbie is 1
        // within 5 minutes (300,000 ms).
        val belongsToday = if (now - (registerTime * 1000) > 86400000L) 0 else 1
        val newbie = if (System.currentTimeMillis() - (registerTime * 1000) > 300000L) 0 else 1

        // Newbie is checked first. Its count comes from RANDOM_CHAT_QUOTA_REL and heartInterval is
        // left as it was. For example, an account registered 2 hours ago takes the first-day
        // branch and gets count 3 by default, with heartInterval set to the first-day seconds.
        if (newbie != 0) {
            count = SPStaticUtils.getInt(SpKeys.RANDOM_CHAT_QUOTA_REL, 0)
        } else if (belongsToday != 0) {
            count += firstDayCount
            heartInterval = firstDaySeconds
        } else {
            count += regularCount
            heartInterval = regularSeconds
        }
        return count
    }

    // ==================== 通用操作路由 ====================

    /**
     * 根据 action 分发到对应的页面跳转。
     */
    fun handleAction(activity: Activity, action: Int, data: String?) {
        val safe = data ?: ""
        // Codes not listed here, such as 3, 13 or 18, do nothing.
        when (action) {
            1 -> AppRouter.navigateToH5(safe)
            2 -> AppRouter.navigateToCertainHead()
            4, 16 -> AppRouter.navigateToH5(UrlConfig.getHomeUrl(), 1)
            5, 6, 15 -> {
                // Posts HomeEvent(1), then finishes the activity that was passed in.
                eventbus.EventBusHelper.getInstance().post(HomeEvent(1))
                activity.finish()
            }
            7 -> AppRouter.navigateToEditUserInfo()
            8 -> AppRouter.navigateToImagePhoto()
            9 -> AppRouter.navigateToRechargeCoins()
            10 -> AppRouter.navigateToBindPhone()
            11 -> {
                // A stored value of 0 means no bound phone. In that case the bind prompt is shown
                // and verification is not launched.
                if (SPStaticUtils.getInt(UserSpHelper.getBindPhoneKey(), 0) == 0) {
                    CommonDialogs.promptBindPhone(BindPhoneListener())
                    return
                }
                VerifyLauncher.launch(ActivityUtils.getTopActivity(), VerifyDoneListener())
            }
            12 -> AppRouter.navigateToBindAlipay()
            14 -> AppRouter.navigateToHeartBeat()
            17 -> AppRouter.navigateToPublish()
            19 -> AppRouter.navigateToIncomeAndExpendDetails(0)
            20 -> AppRouter.navigateToH5(UrlConfig.getHomeUrl(), 1)
            25 -> AppRouter.navigateToSetting()
            26 -> AppRouter.navigateToCertifiedConsultant()
        }
    }

    // ==================== 认证响应解析 ====================

    /**
     * 解析 HTML 中 href 的参数（以 * 分隔），
     * 提取 userId + extra，发布 CertificationEvent
     */
    fun handleCertificationResponse(response: String?) {
        // 使用正则提取 href 中的参数
        val pattern = Pattern.compile("href=\"(.*?)\"")
        val matcher = pattern.matcher(response)
        var extra = ""
        var userId = 0
        var href = ""
        // Only the last href match survives, because href is overwritten on each pass. group(0)
        // includes the href= prefix and the quotes, which are stripped next.
        while (matcher.find()) {
            userId = 0
            val match = Objects.requireNonNull(matcher.group(0))
            val unprefixed = match.replace("href=", "")
            href = unprefixed.replace("\"", "")
            LogUtils.d("dateStr = $href")
        }
        // If no href matched, href stays empty, so userId is 0 and extra is "". For example,
        // "123*abc" gives userId 123 and extra "abc", while "123" gives userId 123 and extra "". A
        // non-numeric first part makes toInt throw, and then no event is posted.
        if (ObjectUtils.isNotEmpty(href)) {
            val parts = href.split("*")
            if (parts.size == 1) {
                userId = parts[0].toInt()
            } else if (parts.size > 1) {
                userId = parts[0].toInt()
                extra = parts[1]
            }
        }
        // The event is posted whenever parsing did not throw, including when nothing matched.
        eventbus.EventBusHelper.getInstance().post(CertificationEvent(userId, extra))
    }

    // ==================== 未读会话检测 ====================

    /**
     * 统计未收藏且有未读消息的会话数量，判断是否达到阈值。
     */
    fun hasEnoughFavoredUnread(userInfoList: List<Conversation>): Boolean {
        var count = 0
        for (item in userInfoList) {
            // Conversations whose user info is not available from RongUserInfoManager are skipped.
            val info = RongUserInfoManager.getInstance().getUserInfo(item.targetId)
            // A conversation counts only if its FAVORS value is 0 or less (default "0"), it is not
            // the "system" or "100000" target, its hidden flag is true, and it has unread
            // messages.
            if (info != null && JsonUtils.getString(info.extra, SpKeys.FAVORS, "0").toDouble() <= 0
                && item.targetId != "system" && item.targetId != "100000") {
                if (JsonUtils.getBoolean(info.extra, SpKeys.hiddenKey(), false) && item.unreadMessageCount > 0) {
                    count++
                }
            }
        }
        // The threshold defaults to 0, so with no stored quota the result is true even for an
        // empty list.
        return count >= SPStaticUtils.getInt(SpKeys.UNREAD_MESSAGE_QUOTA_REL, 0)
    }
}
