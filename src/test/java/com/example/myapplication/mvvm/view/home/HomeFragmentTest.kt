/*
 * Exercises MainActivity's home tab against a local BackendServer: the chat and video lists,
 * greeting from a row, speed matching, the free-chat countdown with its greeting dialog, the
 * invite counter and restoring the tab's pages after recreation. signIn stores a session, marks
 * today's sign dialog as shown, turns AppState.isEnabled off and sets the user as male. Individual
 * tests switch the checks back on where they exercise them. Background replies are awaited with
 * waitUntil, and stop clears the dialog tasks still held by TaskManger.
 */
package com.example.myapplication.mvvm.view.home

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.ApiConfig
import app.common.AppState
import app.common.UserSpHelper
import backend.BackendServer
import com.blankj.utilcode.util.SPStaticUtils
import com.example.myapplication.mvvm.model.AccostedData
import com.example.myapplication.fingerTap
import com.example.myapplication.mvvm.view.MainActivity
import com.example.myapplication.utils.dialog_task.TaskManger
import com.kongzue.dialogx.DialogX
import com.tahxzy.cdniacda.R
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import user.UserManager
import eventbus.EventBusHelper
import com.example.myapplication.mvvm.model.event.MatchEvent
import app.network.RxHttp
import com.example.myapplication.mvvm.model.ListPageData
import com.example.myapplication.mvvm.model.RecommendListBean
import kotlinx.coroutines.runBlocking
import rxhttp.wrapper.param.toAwaitResponse

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    /**
     * A new server is created for each test method and stopped in stop.
     */
    private val server = BackendServer().start()

    @Before
    fun signIn() {
        ApiConfig.BASE_URL = server.url
        UserManager.setUserId("10001")
        UserManager.setSignKey("k-10001")
        UserManager.setToken("t")
        // Marking today's sign dialog as shown keeps it from covering the screens these tests tap.
        UserSpHelper.markSignDialogShownToday()
        // With AppState.isEnabled off, the identity and real-person checks are skipped until a
        // test turns them on.
        AppState.isEnabled = false
        AppState.isMale = true
    }

    @After
    fun stop() {
        server.stop()
        // TaskManger is a shared instance, so tasks queued during one test would otherwise still
        // be waiting in the next.
        TaskManger.instance.clearTasks()
    }

    /**
     * setup runs the activity through to resumed, and single() fails unless exactly one
     * HomeFragment was added.
     */
    private fun start(): Pair<MainActivity, HomeFragment> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        DialogX.init(activity)
        return activity to activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
    }

    /**
     * The loop fails after 5 s of real time, and it idles the main looper between 10 ms sleeps so
     * background replies can be applied.
     */
    private fun waitUntil(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!what()) {
            assertTrue(System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun chatTabShowsRecommendListVideoTabOnceSearchRoutes() {
        val (_, home) = start()
        val chat = home.childFragmentManager.fragments.filterIsInstance<HomeChatFragment>().single()
        waitUntil { chat.adapter.data.size == 2 }
        // a finger on a row's 打招呼 greets that user (not the person page): the row turns 私聊
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // A lambda is used so the row is looked up again after each rebind rather than holding on
        // to a stale view.
        val row = { chat.requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager!!.findViewByPosition(0)!! }
        fingerTap(row(), row().findViewById(R.id.iv_conversation))
        waitUntil { (chat.adapter.data[0] as RecommendListBean).chatStatus == 1 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(home.getString(R.string.private_chat), row().findViewById<TextView>(R.id.iv_conversation).text.toString())
        // No ARouter log line mentions PersonCenter, which shows the tap greeted the user instead
        // of opening their page.
        assertTrue(ShadowLog.getLogsForTag("ARouter").none { it.msg.contains("PersonCenter") })
        home.addVideoTabIfNeeded()
        // The second call adds no tab, so exactly two titles remain.
        home.addVideoTabIfNeeded()
        assertEquals(listOf("聊天", "视频"), home.getTabTitles())
        assertEquals(2, home.binding.tabLayout.tabCount)
        shadowOf(Looper.getMainLooper()).idle()
        val video = home.childFragmentManager.fragments.filterIsInstance<HomeVideoFragment>().single()
        waitUntil { video.adapter.data.size == 2 }
        home.binding.ivSearch.performClick()
        // Search goes through ARouter, so the route is checked through its log output.
        assertTrue(ShadowLog.getLogsForTag("ARouter").any { it.msg.contains("/home/SearchActivity") })
    }

    @Test
    fun speedMatchOpensWaitPageOrRulesDialog() {
        val (activity, home) = start()
        home.binding.svgaVoice.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(MatchWaitActivity::class.java.name, intent.component!!.className)
        // A voice match is started with matchType 1.
        assertEquals(1, intent.getIntExtra("matchType", 0))
        // a video match running in the background refuses a voice match
        EventBusHelper.getInstance().post(MatchEvent(5, 2))
        home.binding.svgaVoice.performClick()
        assertEquals(home.getString(R.string.matching_cannot_option), ShadowToast.getTextOfLatestToast())
        // Resetting the match state keeps the background match from refusing the video checks that
        // follow.
        activity.resetMatchState()

        AppState.isEnabled = true
        SPStaticUtils.put(UserSpHelper.getHumanStatusKey(), 2)
        home.binding.svgaVideo.performClick()
        assertEquals(home.getString(R.string.real_person_can_match), ShadowToast.getTextOfLatestToast())
        SPStaticUtils.put(UserSpHelper.getHumanStatusKey(), 1)
        home.binding.svgaVideo.performClick()
        // the stand-in's chat_cnt (3) is under the video rule: the rules dialog shows what is missing
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_sure) != null }
        val rules = ShadowDialog.getLatestDialog()
        assertEquals(home.getString(R.string.go_chat), rules.findViewById<TextView>(R.id.tv_sure).text)
        // In the rules dialog, the first rule shows as met and the second as not met.
        assertTrue(rules.findViewById<View>(R.id.iv_rule1).isSelected)
        assertTrue(!rules.findViewById<View>(R.id.iv_rule2).isSelected)
    }

    @Test
    fun freeChatCountsDownThenGreetingDialogSendsOnlySelected() {
        val (activity, home) = start()
        waitUntil { home.binding.linGirlCdTime.visibility == View.VISIBLE }
        // The free-chat countdown starts at 30 seconds, and after 32 simulated seconds it is
        // hidden and the greeting dialog opens.
        assertEquals("00:30", home.binding.tvGirlCdTime.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(32))
        assertEquals(View.GONE, home.binding.linGirlCdTime.visibility)
        shadowOf(Looper.getMainLooper()).idle()
        // The greeting dialog's root is taken as the parent of its send button.
        val decor = activity.window.decorView.findViewById<View>(R.id.btn_sign).parent as View
        val list = decor.findViewById<RecyclerView>(R.id.recycler_view)
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals(View.GONE, decor.findViewById<View>(R.id.ll_change_others).visibility)
        val users = { (list.adapter as com.example.myapplication.mvvm.view.adapter.ItemListAdapter).data.map { it as AccostedData } }
        list.layoutManager!!.findViewByPosition(0)!!.performClick()
        // Both rows start out selected, so tapping each deselects it, and sending with none
        // selected only shows a toast.
        list.layoutManager!!.findViewByPosition(1)!!.performClick()
        decor.findViewById<View>(R.id.btn_sign).performClick()
        assertEquals("招呼对象不能为空", ShadowToast.getTextOfLatestToast())
        // "change others" (shown only when the server offers more) brings a new, preselected round
        decor.findViewById<View>(R.id.ll_change_others).performClick()
        waitUntil { users().all { it.selected } }
        // let the list lay out its new rows before tapping one
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        list.layoutManager!!.findViewByPosition(0)!!.performClick()
        // Tapping the first row of the new, all-selected round deselects it, leaving only the
        // second selected.
        assertEquals(listOf(false, true), users().map { it.selected })
        decor.findViewById<View>(R.id.btn_sign).performClick()
        // a sent greeting fetches the next round, whose countdown starts again
        waitUntil { home.binding.linGirlCdTime.visibility == View.VISIBLE }
        // Two pages are read from the server at next_index 0 and 2, to see which users the dialog
        // actually greeted.
        val page = runBlocking {
            RxHttp.postEncryptV("GetRecommendList").add("next_index", 0).add("filter", "")
                .toAwaitResponse<ListPageData<RecommendListBean>>().await().list!! +
            RxHttp.postEncryptV("GetRecommendList").add("next_index", 2).add("filter", "")
                .toAwaitResponse<ListPageData<RecommendListBean>>().await().list!!
        }
        // Only 20003, the single user still selected, has chatStatus 1.
        assertEquals(listOf("20001" to 0, "20002" to 0, "20003" to 1), page.map { it.uid to it.chatStatus })
    }

    @Test
    fun inviteCounterShowsOnVideoTabAndCountsDown() {
        SPStaticUtils.put(UserSpHelper.getIdStatusKey(), 1)
        // Identity and real-person status 1 let the call check pass once AppState.isEnabled is
        // switched on.
        SPStaticUtils.put(UserSpHelper.getHumanStatusKey(), 1)
        val (activity, home) = start()
        AppState.isEnabled = true
        home.addVideoTabIfNeeded()
        home.binding.viewpager.currentItem = 1
        // the server's invites left today (the stand-in's 3), one less per invite a finger on a row's call button sends
        val counter = { home.binding.tvWomanDayInvManMaxCnt.text.toString() }
        waitUntil { counter() == "今日剩余邀约次数：3" }
        assertEquals(View.VISIBLE, home.binding.tvWomanDayInvManMaxCnt.visibility)
        val video = home.childFragmentManager.fragments.filterIsInstance<HomeVideoFragment>().single()
        waitUntil { video.adapter.data.size == 2 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val row = video.requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager!!.findViewByPosition(0)!!
        // Three taps take the counter from 3 down through 2, 1 and 0, and each step waits for the
        // server's new count.
        for (left in 2 downTo 0) {
            fingerTap(row, row.findViewById(R.id.iv_call))
            waitUntil { counter() == "今日剩余邀约次数：$left" }
        }
        // none left: the server refuses with 4116 and its dialog shows
        fingerTap(row, row.findViewById(R.id.iv_call))
        // The refusal dialog is recognised by its tv_confirm button.
        waitUntil { activity.window.decorView.findViewById<View>(R.id.tv_confirm) != null }
        home.binding.viewpager.currentItem = 0
        // The counter shows only on the video tab, so it is hidden after switching back to chat.
        assertEquals(View.GONE, home.binding.tvWomanDayInvManMaxCnt.visibility)
    }

    @Test
    fun homePagesComeBackWhenMainActivityIsRecreated() {
        // The controller is kept so the same activity can be recreated later.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The fragment is looked up again on each call, because recreate replaces the activity and
        // its fragments.
        fun home() = main.get().supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        waitUntil { home().childFragmentManager.fragments.any { it is HomeVideoFragment } }
        main.recreate()
        val pages = home().childFragmentManager.fragments
        // After recreation, both restored child pages load their two rows again.
        waitUntil { pages.filterIsInstance<HomeChatFragment>().single().adapter.data.size == 2 }
        waitUntil { pages.filterIsInstance<HomeVideoFragment>().single().adapter.data.size == 2 }
    }
}
