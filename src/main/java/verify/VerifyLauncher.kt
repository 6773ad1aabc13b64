/*
 * Starts the real-name verification screen through AppRouter and calls the listener right after,
 * without waiting for any result from that screen.
 */
package verify

import android.app.Activity
import app.common.AppRouter

interface VerifyListener {
    fun onVerifyFinished()
}

/**
 * 实名认证入口：打开实名认证页面，交给页面后通知调用方
 */
object VerifyLauncher {
    @JvmStatic
    fun launch(activity: Activity?, listener: VerifyListener) {
        AppRouter.navigateToRealCertification()
        listener.onVerifyFinished()
    }
}
