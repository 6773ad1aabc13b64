/*
 * Reports window and screen sizes in pixels; DisplayCache holds copies of them for later reads.
 */
package display

import android.app.Activity
import android.graphics.Point
import com.blankj.utilcode.util.ScreenUtils

/** 窗口与屏幕尺寸（像素） */
object DisplayUtils {
    @JvmStatic
    fun getWindowSize(activity: Activity): Point {
        val view = activity.window.decorView
        // Before the decor view is laid out its width is 0, so the app screen size is returned
        // instead.
        return if (view.width > 0) Point(view.width, view.height) else Point(ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenHeight())
    }

    @JvmStatic
    fun getScreenSize(): Point = Point(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight())
}

/** 启动时记下的窗口与屏幕尺寸 */
object DisplayCache {
    /**
     * Both fields stay null until something assigns them.
     */
    var windowSize: Point? = null
    var screenSize: Point? = null
}
