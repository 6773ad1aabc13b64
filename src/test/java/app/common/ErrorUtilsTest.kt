/*
 * Checks how errors become a code and user text: a ParseException message splits at the comma into
 * text and detail, HTTP status and timeout errors map to fixed texts, and unknown errors give code
 * -1 and no text.
 */
package app.common

import com.blankj.utilcode.util.Utils
import java.net.SocketTimeoutException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import rxhttp.wrapper.exception.HttpStatusCodeException
import rxhttp.wrapper.exception.ParseException

@RunWith(RobolectricTestRunner::class)
class ErrorUtilsTest {
    @Test
    fun turnsErrorsIntoCodeAndUserText() {
        Utils.init(RuntimeEnvironment.getApplication())
        val e = ParseException("4013", "余额不足,recharge")
        assertEquals("4013", e.getErrorCode())
        assertEquals("余额不足", e.toUserMessage())
        assertEquals("recharge", e.parseErrorDetail())
        // Without a comma there is no detail part, so the detail is null.
        assertNull(ParseException("4017", "数量不足").parseErrorDetail())
        assertEquals("416", HttpStatusCodeException(416, "").getErrorCode())
        assertEquals("请求范围不符合要求", HttpStatusCodeException(416, "").toUserMessage())
        assertEquals("请求超时，请稍后再试", SocketTimeoutException().toUserMessage())
        assertNull(IllegalStateException().toUserMessage())
        assertEquals("-1", IllegalStateException().getErrorCode())

        // showMessage shows the text as a toast, which ShadowToast then reads back.
        e.toUserMessage().showMessage()
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast())
    }
}
