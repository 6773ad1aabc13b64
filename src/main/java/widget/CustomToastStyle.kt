/*
 * Fixed toast position values that ToastUtil applies through setGravity.
 */
package widget

import android.view.Gravity

/** 应用的 Toast 样式：屏幕居中 */
class CustomToastStyle {
    val gravity: Int = Gravity.CENTER
    val xOffset: Int = 0
    val yOffset: Int = 0
}
