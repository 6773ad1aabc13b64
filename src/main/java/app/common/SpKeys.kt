/*
 * Collects preference keys for server system settings and local flags, plus JSON keys inside a
 * conversation user's extra. The per-user keys are functions, not constants, because they put the
 * current user id from UserManager in front at call time, so each account on the device keeps its
 * own flag.
 */
package app.common

import user.UserManager

/**
 * 系统配置 (GetSysData) 与本地标记在 SP 中的 key，以及会话用户 extra 中的 JSON key
 */
object SpKeys {
    const val PRIVATE_IMAGE = "sys_message_image_favors"
    const val PRIVATE_AUDIO = "sys_message_audio_favors"
    const val PRIVATE_VIDEO = "sys_message_video_favors"
    /** JSON {"a":间隔秒,"b":次数}，注册超过 24 小时的账号 */
    const val RANDOM_CHAT_QUOTA = "sys_strange_reg"
    /** 注册 5 分钟内的固定次数 */
    const val RANDOM_CHAT_QUOTA_REL = "sys_strange_reg_rel"
    const val UNREAD_MESSAGE_QUOTA_REL = "sys_strange_unread_rel"
    /** JSON {"a":间隔秒,"b":次数}，注册 24 小时内的账号 */
    const val RANDOM_CHAT_ONLINE_INTERVAL = "sys_strange_on_time"
    const val RANDOM_CHAT_UNCHECK_OVERTIME_WARNING = "sys_strange_uncheck"
    const val SYSTEM_CHANNEL_CLIENT_CALL = "sys_channel_client_call"
    const val SYSTEM_MESSAGE_CLEAR_HOUR = "sys_message_clear_hour"
    /** 会话用户 extra 中的亲密度 */
    const val FAVORS = "favors"

    /**
     * Read at every call, so it follows the logged-in user; for user id 42 this gives
     * "42_strange_type".
     */
    fun strangeTypeKey(): String = "${UserManager.getUserId()}_strange_type"

    /** 会话用户 extra 中的隐藏标记 */
    fun hiddenKey(): String = "hidden"

    /**
     * Same scheme as strangeTypeKey: user 42 gives "42_profile_task_done".
     */
    fun profileKey(): String = "${UserManager.getUserId()}_profile_task_done"

    fun reportKey(): String = "${UserManager.getUserId()}_report_red_dot"
}
