/*
 * Returns the Application recorded by blankj's Utils, which ProApp.onCreate initialises.
 */
package base

import android.content.Context
import com.blankj.utilcode.util.Utils

/**
 * 应用 Context 持有者（base.App.context、helper.AppContextHolder 的调用都指向这里）
 */
object BaseApp {
    @JvmStatic
    fun getContext(): Context? = Utils.getApp()
}
