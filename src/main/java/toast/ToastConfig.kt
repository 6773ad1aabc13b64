/*
 * Holds the text, length and optional style that ToastUtil.show uses.
 */
package toast

import widget.CustomToastStyle

class ToastConfig {
    var text: CharSequence? = null
    /** 0 短, 其他 长 */
    var duration: Int = 0
    var style: CustomToastStyle? = null
}
