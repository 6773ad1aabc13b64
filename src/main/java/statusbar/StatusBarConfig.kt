/*
 * Collects status-bar options for one fragment and applies them in one ImmersionBar call when
 * apply runs; the setters alone change nothing on screen.
 */
package statusbar

import androidx.fragment.app.Fragment
import com.gyf.immersionbar.ImmersionBar

/**
 * 状态栏设置，onBindStatusBar 之后由 ImmersionBar 应用
 */
class StatusBarConfig(private val fragment: Fragment) {
    private var lightMode = false

    /** 浅色背景：状态栏用深色文字 */
    fun setLightMode(light: Boolean): StatusBarConfig {
        lightMode = light
        return this
    }

    fun apply() {
        ImmersionBar.with(fragment).statusBarDarkFont(lightMode).init()
    }
}
