/*
 * Checks that MatchHelper's random-chat quota and heartbeat interval follow account age and the
 * stored rules, and that a certification link posts a CertificationEvent.
 */
package app.common

import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.Utils
import com.example.myapplication.mvvm.model.UserData
import io.rong.imkit.event.CertificationEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MatchHelperTest {
    var event: CertificationEvent? = null
    @Subscribe fun on(e: CertificationEvent) { event = e }

    @Test
    fun quotaFollowsAccountAgeAndStoredRules() {
        Utils.init(RuntimeEnvironment.getApplication())
        val now = System.currentTimeMillis() / 1000
        // written as MainViewModel writes GetSysData
        SPStaticUtils.put(SpKeys.RANDOM_CHAT_QUOTA, """{"a":30,"b":2}""")
        SPStaticUtils.put(SpKeys.RANDOM_CHAT_ONLINE_INTERVAL, """{"a":45,"b":5}""")
        SPStaticUtils.put(SpKeys.RANDOM_CHAT_QUOTA_REL, 9)
        UserSpHelper.saveUserData(UserData().apply { createTime = now - 60 })
        // An account created 60 seconds ago gets the RANDOM_CHAT_QUOTA_REL value, 9.
        assertEquals(9, MatchHelper.resolveStrangeQuota())
        UserSpHelper.saveUserData(UserData().apply { createTime = now - 7200 })
        // At two hours old, quota 5 and interval 45 both come from the online-interval JSON.
        assertEquals(5, MatchHelper.resolveStrangeQuota()); assertEquals(45, MatchHelper.heartInterval)
        UserSpHelper.saveUserData(UserData().apply { createTime = now - 3 * 86400 })
        // At three days old, both come from the quota JSON: quota 2 and interval 30.
        assertEquals(2, MatchHelper.resolveStrangeQuota()); assertEquals(30, MatchHelper.heartInterval)
    }

    @Test
    fun certificationLinkPostsEvent() {
        // Unregistered in finally so this subscriber never outlives the test; EventBus delivers on
        // the posting thread by default, so event is set before the asserts.
        EventBus.getDefault().register(this)
        try {
            MatchHelper.handleCertificationResponse("""<a href="1*x">a</a><a href="123*abc">b</a>""")
        } finally { EventBus.getDefault().unregister(this) }
        // Of the two links, the event carries the second one's 123 and abc.
        assertEquals(123, event!!.userId); assertEquals("abc", event!!.extra)
    }
}
