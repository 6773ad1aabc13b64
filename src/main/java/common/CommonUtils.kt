/*
 * Supplies the fixed tag string that marks the floating window.
 */
package common

object CommonUtils {
    /** 悬浮窗的 tag */
    @JvmStatic
    fun getFloatTag(): String = "float_window"
}
