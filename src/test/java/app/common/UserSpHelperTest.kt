/*
 * Tests UserSpHelper's stored user profile: a save and read round trip, merging server JSON into
 * the profile along with the EventBus events that follow, the money text formatters, and per-user
 * video-pair marks. The test object is itself an EventBus subscriber and collects events in
 * arrival order in `events`.
 */
package app.common

import com.example.myapplication.mvvm.model.InfoUpdateEvent
import com.example.myapplication.mvvm.model.UserData
import com.example.myapplication.mvvm.model.event.UpdateAccountEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import user.UserManager

@RunWith(RobolectricTestRunner::class)
class UserSpHelperTest {
    val events = ArrayList<Any>()
    @Subscribe fun on(e: InfoUpdateEvent) { events.add(e) }
    /**
     * Account updates are stored as "type:text", so one string equality checks both fields.
     */
    @Subscribe fun on(e: UpdateAccountEvent) { events.add("${e.type}:${e.text}") }

    @Test
    fun savesAndReadsUser() {
        val user = UserData().apply { name = "Ann"; sex = "2"; gold = 1250; vipState = 1; createTime = 1700000000L }
        UserSpHelper.saveUserData(user)
        val read = UserSpHelper.getUserData()
        assertEquals("Ann", read.name); assertEquals("2", read.sex); assertEquals(1250, read.gold)
        // headUrl was never set, yet it reads back as an empty string, not null.
        assertEquals(1700000000L, read.createTime); assertEquals("", read.headUrl)
        // The vipState of 1 saved above is what makes UserManager report a VIP member.
        assertTrue(UserManager.isVipMember())
    }

    @Test
    fun mergesJsonAndPostsEvents() {
        EventBus.getDefault().register(this)
        try {
            UserSpHelper.updateUserFromJson(JSONObject("""{"Name":"A","Gold":1250}"""))
        } finally { EventBus.getDefault().unregister(this) }
        assertEquals("A", UserSpHelper.getUserData().name)
        assertEquals(1250, UserSpHelper.getUserData().gold)
        // Two events arrive. The second is the account update of type 1, whose text is the new
        // gold 1250 in gold text form, "12.5".
        assertEquals(2, events.size); assertEquals("1:12.5", events[1])
    }

    @Test
    fun formatsMoneyText() {
        // The expected values are the amount divided by 1000 with trailing zeros dropped: 5000
        // gives "5", 1250 gives "1.25" and 1234 gives "1.234".
        assertEquals("5", UserSpHelper.formatDiamondShort(5000)); assertEquals("1.5", UserSpHelper.formatDiamondShort(1500))
        assertEquals("1.25", UserSpHelper.formatDiamondShort(1250)); assertEquals("1.234", UserSpHelper.formatDiamondShort(1234))
        // Gold text divides by 100 (1250 gives "12.5"). Wealth text gives "12" for 1200.
        assertEquals("12.5", UserSpHelper.formatGoldText(1250)); assertEquals("12", UserSpHelper.formatWealthText(1200))
    }

    @Test
    fun videoPairMarkIsRead() {
        // The mark is made while user id "42" is set, so it belongs to that user.
        UserManager.setUserId("42")
        UserSpHelper.markVideoPair("7")
        assertTrue(UserSpHelper.isVideoPair("7"))
    }
}
