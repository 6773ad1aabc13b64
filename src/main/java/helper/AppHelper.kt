/*
 * Opens a user's home page through AppRouter and reads man_wait from SharedPreferences.
 */
package helper

import android.content.Context
import app.common.AppRouter
import com.blankj.utilcode.util.SPStaticUtils

/**
 * 通话页用到的应用级入口：打开用户主页、系统配置
 */
object AppHelper {
    /** 系统配置 man_wait（匹配来电自动接听前等待的秒数）在 SP 中的 key */
    const val MAN_WAIT_KEY = "sys_man_wait"

    class SysConfig(val man_wait: Int)

    @JvmStatic
    fun openUserHome(context: Context, userId: String) = AppRouter.navigateToPersonCenter(userId)

    @JvmStatic
    fun getSysConfig(): SysConfig = SysConfig(SPStaticUtils.getInt(MAN_WAIT_KEY, 5))
}
