/*
 * Holds per-page window flags that BaseActivity reads once in onCreate; by default the title bar
 * shows and full screen is off.
 */
package base

/**
 * 每个页面的窗口与标题栏设置，BaseActivity 在 setContentView 之前交给 updateActivityConfig
 */
class ActivityConfig {
    private var showTitleBar = true
    private var fullScreen = false

    fun setShowTitleBar(show: Boolean) { showTitleBar = show }

    fun isShowTitleBar(): Boolean = showTitleBar

    fun setFullScreen(full: Boolean) { fullScreen = full }

    fun isFullScreen(): Boolean = fullScreen
}
