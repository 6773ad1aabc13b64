/*
 * Shows a toast built from a ToastConfig, and does nothing when no application context is
 * available.
 */
package toast

import android.widget.Toast
import base.BaseApp

object ToastUtil {
    @JvmStatic
    fun show(config: ToastConfig) {
        val context = BaseApp.getContext() ?: return
        val toast = Toast.makeText(context, config.text, if (config.duration == 0) Toast.LENGTH_SHORT else Toast.LENGTH_LONG)
        // A style only sets the position; with none, the default position is kept.
        config.style?.let { toast.setGravity(it.gravity, it.xOffset, it.yOffset) }
        toast.show()
    }
}
