/*
 * Shows the common dialog with content only, checks its text and default title, taps confirm, and
 * expects one sure call, no cancel call and the dialog's views detached.
 */
package app.common

import android.app.Activity
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.Utils
import com.kongzue.dialogx.DialogX
import com.tahxzy.cdniacda.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class CommonDialogsTest {
    @Test
    fun confirmCallsListenerOnceAndCloses() {
        Utils.init(RuntimeEnvironment.getApplication())
        val activity: Activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // DialogX is set up with this activity before any dialog is shown.
        DialogX.init(activity)
        var sure = 0
        var cancel = 0
        CommonDialogs.showCommonDialog(content = "x", listener = object : DialogListener {
            override fun sure() { sure++ }
            override fun cancel() { cancel++ }
        })
        // Runs queued main-thread work so the dialog's views exist before they are looked up in
        // the window.
        shadowOf(Looper.getMainLooper()).idle()
        val content = activity.window.decorView.findViewById<TextView>(R.id.tv_content)
        assertEquals("x", content.text.toString())
        assertEquals("温馨提示", activity.window.decorView.findViewById<TextView>(R.id.tv_title).text.toString())
        activity.window.decorView.findViewById<TextView>(R.id.tv_confirm).performClick()
        // Idles again so work posted by the click finishes before attachment is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, sure); assertEquals(0, cancel)
        assertFalse(content.isAttachedToWindow)
    }
}
