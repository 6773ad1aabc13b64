package com.example.myapplication.mvvm.view

import android.app.AlertDialog
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.common.ApiConfig
import app.common.AppState
import app.common.SpKeys
import app.common.UserSpHelper
import app.network.RxHttp
import backend.BackendServer
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.UtilsTransActivity
import com.example.myapplication.local.AppDatabase
import com.example.myapplication.mvvm.model.SignData
import com.example.myapplication.mvvm.model.event.MatchEvent
import com.example.myapplication.mvvm.viewmodel.MainViewModel
import com.example.myapplication.utils.dialog_task.TaskManger
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.tahxzy.cdniacda.R
import dialog.RechargeDialog
import dialogtask.DialogTask
import eventbus.EventBusHelper
import io.rong.imkit.utils.TimeUtils
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import rxhttp.wrapper.param.toAwaitResponse
import user.UserManager

/** MainActivity's start and MainViewModel's jobs against the backend stand-in (user 10001). */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private lateinit var backend: BackendServer
    /**
     * A getter rather than a stored value, because Robolectric creates a new application for each
     * test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The base URL must point at this test's backend before any activity issues requests.
        backend = BackendServer().start()
        ApiConfig.BASE_URL = backend.url
        // clear(true) commits synchronously, so the cleared preferences are in place before the
        // user id is written.
        SPUtils.getInstance().clear(true)
        UserManager.setUserId("10001")
        UserManager.setSignKey("k-10001")
        TaskManger.instance.clearTasks()
        AppState.matchUserInfos.clear()
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * Each round advances the looper's clock by 10 ms and sleeps 10 ms, so both delayed posts and
     * network replies make progress. It returns done's final value rather than throwing, which is
     * why callers wrap it in assertTrue.
     */
    private fun settle(maxMillis: Long = 8000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + maxMillis
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
        return done()
    }

    private fun start(installed: String = "1.3.0.3"): MainActivity {
        // The installed versionName is changed before the activity starts, so any version
        // comparison at start reads this value.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = installed
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
            .also { shadowOf(app).nextStartedActivity } // the location permission request's screen, unless granted
    }

    /**
     * Looked up in the activity's ViewModelStore, so repeated calls return the one stored
     * instance.
     */
    private fun MainActivity.vm() = ViewModelProvider(this)[MainViewModel::class.java]

    private fun MainActivity.find(id: Int): View? = window.decorView.findViewById(id)

    /** the TextViews with this id anywhere on screen (the tab's lists reuse some dialog ids) */
    private fun MainActivity.views(id: Int): List<TextView> {
        // Depth-first, with a match added before its children, so the order follows the view tree.
        // Callers rely on this order when they pick first or last.
        fun walk(v: View): List<TextView> = listOfNotNull((v as? TextView)?.takeIf { v.id == id }) +
            ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { walk(g.getChildAt(it)) } } ?: emptyList())
        return walk(window.decorView)
    }

    private fun MainActivity.texts(id: Int) = views(id).map { it.text.toString() }

    /**
     * RechargeDialog is a fragment, so its presence in the fragment manager stands for the
     * recharge screen being shown.
     */
    private fun MainActivity.rechargeShown() = supportFragmentManager.fragments.any { it is RechargeDialog }

    /**
     * Asks the backend for the user's stored reports. A missing "reports" key gives an empty list.
     */
    private fun reports(): List<Map<String, String>> = runBlocking {
        @Suppress("UNCHECKED_CAST")
        RxHttp.postEncryptV("GetUserInfo").add("fileds", "reports").toAwaitResponse<Map<String, Any>>().await()["reports"]
            as List<Map<String, String>>? ?: emptyList()
    }

    @Test
    fun updateCheckOffersSkippableOrForcedUpdateOnlyWhenNewer() {
        start("1.2.0.0")
        assertTrue(settle { ShadowAlertDialog.getLatestAlertDialog() != null })
        val skippable = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Bug fixes", shadowOf(skippable).message.toString())
        assertTrue(shadowOf(skippable).isCancelable)
        assertEquals(View.VISIBLE, skippable.getButton(AlertDialog.BUTTON_NEGATIVE).visibility)

        // reset clears the recorded latest dialog, so the next start's dialog is not mistaken for
        // this one.
        ShadowAlertDialog.reset()
        start("0.9.0")
        assertTrue(settle { ShadowAlertDialog.getLatestAlertDialog() != null })
        val forced = ShadowAlertDialog.getLatestAlertDialog()
        assertFalse(shadowOf(forced).isCancelable)
        assertEquals(View.GONE, forced.getButton(AlertDialog.BUTTON_NEGATIVE).visibility)

        ShadowAlertDialog.reset()
        val current = start("1.3.0.3")
        // Waiting for the loading state first shows that the start-up requests were answered. The
        // 2.5 s that follow give a late update dialog time to appear before the test asserts that
        // none did.
        assertTrue(settle { current.vm().getLoadingState().value == true })
        settle(2500) { false }
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }

    @Test
    fun sysDataFillsTablesAndPrefs() {
        // Set before start because the home tabs are chosen then; a male user gets two tab titles.
        // It is set back to false so later tests do not inherit it.
        AppState.isMale = true
        val main = start()
        assertTrue(settle { main.vm().getLoadingState().value == true })
        assertEquals(2, main.supportFragmentManager.fragments.filterIsInstance<com.example.myapplication.mvvm.view.home.HomeFragment>().single().getTabTitles().size)
        AppState.isMale = false
        val db = AppDatabase.getInstance(app)
        // With ascending ids, the last of the two rows has the largest id, 1, so the other row's
        // id is smaller.
        db.openHelper.readableDatabase.query("SELECT id, name FROM sys_gift ORDER BY id").use { c ->
            assertEquals(2, c.count)
            c.moveToLast()
            assertEquals(1, c.getInt(0))
            assertEquals("我的背包", c.getString(1))
        }
        db.openHelper.readableDatabase.query("SELECT msgType, price FROM message_price ORDER BY msgType").use { c ->
            val rows = generateSequence { if (c.moveToNext()) c.getInt(0) to c.getInt(1) else null }.toList()
            assertEquals(listOf(1 to 1, 2 to 20, 3 to 60), rows)
        }
        assertEquals(listOf(999, 9999), db.sysCharmLevelDao().all.map { it.max_value })
        assertEquals(listOf("Where are you from?", "Favourite food?"), AppState.labelNames)
        assertEquals(72, SPStaticUtils.getInt(SpKeys.SYSTEM_MESSAGE_CLEAR_HOUR))
        // The quota is stored as raw JSON text and compared character for character.
        assertEquals("{\"a\":600,\"b\":3}", SPStaticUtils.getString(SpKeys.RANDOM_CHAT_QUOTA))
    }

    @Test
    fun matchAvatarsFillTheCarousel() {
        val main = start()
        // Each entry is an (index, avatar path) pair. Both parts are compared as sets, so the
        // order in which they were added does not matter.
        assertTrue(settle { AppState.matchUserInfos.size == 3 })
        assertEquals(setOf("head/20001.png", "head/20002.png", "head/20003.png"), AppState.matchUserInfos.map { it.second }.toSet())
        assertEquals(setOf(0, 1, 2), AppState.matchUserInfos.map { it.first }.toSet())
        assertEquals(3, (main.find(R.id.rv_match_user) as androidx.recyclerview.widget.RecyclerView).adapter!!.itemCount)
    }

    @Test
    fun dailySignDialogShownAtStartAndSignedNow() {
        // Built directly rather than through start(), so the installed version and any pending
        // started intent are left untouched.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The sign dialog's button text shows that it opened, and today is recorded as the day it
        // was shown.
        assertTrue(settle { "立即签到" in main.texts(R.id.tv_sign) })
        assertTrue(UserSpHelper.isSignDialogShownToday())
        assertEquals(listOf("已连续签到0天"), main.texts(R.id.tv_sign_days))
        // first() picks the view carrying this text, because tv_sign ids can repeat on screen.
        main.views(R.id.tv_sign).first { it.text == "立即签到" }.performClick()
        assertTrue(settle { "签到成功，获得10金币" in main.texts(R.id.tv_content) })
        assertTrue(settle { "立即签到" !in main.texts(R.id.tv_sign) })
        // Reads the sign state back from the backend rather than relying on what the dialog shows.
        assertEquals(0, runBlocking { RxHttp.postEncryptV("GetSignData").toAwaitResponse<SignData>().await().signState })
    }

    @Test
    fun answeringVideoInvitationReportsAndCallsBackOnYes() {
        val main = start()
        // Answer 0 only sends a report and starts no screen. Answer 1 opens recharge while the
        // balance is empty, and once the balance is 60 it starts the call activity with targetId
        // set.
        main.vm().backCallVideoResNotice(0, "20001", main)
        assertTrue(settle { reports().any { it["name"] == "BackCallVideoResNotice" && it["res"] == "0" } })
        assertNull(shadowOf(app).nextStartedActivity)

        main.vm().backCallVideoResNotice(1, "20001", main)
        assertTrue(settle { main.rechargeShown() })
        backend.setBalance("10001", 60)
        main.vm().backCallVideoResNotice(1, "20001", main)
        // peek leaves the intent in place so the next line can consume it and read its extra.
        assertTrue(settle { shadowOf(app).peekNextStartedActivity() != null })
        assertEquals("20001", shadowOf(app).nextStartedActivity.getStringExtra("targetId"))
    }

    @Test
    fun callingUserPassesPropLimitDialogThenRechargeOrCall() {
        val main = start()
        // Storing today's date, in the same yyyy-MM-dd form the app checks, as the prop-limit day
        // makes canCall show the limit notice rather than calling.
        UserSpHelper.setPropLimitData(io.rong.imkit.utils.TimeUtils.fromatDate(System.currentTimeMillis(), "yyyy-MM-dd"))
        main.vm().canCall("20002", main)
        settle(300) { false }
        assertTrue(main.getString(R.string.prop_used_times_maximum_limit) in main.texts(R.id.tv_content))
        assertFalse(UserSpHelper.isPropLimitExpiredToday())
        // last() skips earlier tv_confirm views elsewhere in the tree.
        main.views(R.id.tv_confirm).last().performClick()
        assertTrue(settle { main.rechargeShown() })

        backend.setBalance("10001", 60)
        main.vm().canCall("20002", main)
        assertTrue(settle { shadowOf(app).peekNextStartedActivity() != null })
        assertEquals("20002", shadowOf(app).nextStartedActivity.getStringExtra("targetId"))
    }

    @Test
    fun readingAgreementReportReachesServer() {
        val main = start()
        main.vm().reportUserReadAgreement(30)
        assertTrue(settle { reports().any { it["name"] == "ReportUserReadAgreement" && it["sec"] == "30" } })
    }

    @Test
    fun locationFixStoredAndReportedOnceGranted() {
        // the user grants what the manifest asks for
        shadowOf(app).grantPermissions(*app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!)
        start()
        val fix = Location(LocationManager.GPS_PROVIDER).apply { longitude = 113.946; latitude = 22.541 }
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(fix)
        // A lambda, so every settle round asks the server afresh.
        val location = { runBlocking {
            RxHttp.postEncryptV("GetUserInfo").add("fileds", "longitude,latitude").toAwaitResponse<Map<String, String>>().await()
        } }
        // The fix 113.946, 22.541 is read back with two decimals, as "113.95" and "22.54".
        assertTrue(settle { location()["longitude"] == "113.95" })
        assertEquals("22.54", location()["latitude"])
    }

    @Test
    fun locationPermissionAskedAtMostOnceADay() {
        // Each build runs the start-up check, then reads started intents until one is the
        // permission helper screen or none remain.
        fun asks(): Boolean {
            Robolectric.buildActivity(MainActivity::class.java).setup()
            return generateSequence { shadowOf(app).nextStartedActivity }.any { it.component?.className == UtilsTransActivity::class.java.name }
        }
        assertTrue(asks()) // refused: nothing granted
        assertFalse(asks())
        // the next day
        SPStaticUtils.put("10001_location_permission_dialog_show_data", TimeUtils.fromatDate(System.currentTimeMillis() - 86_400_000, "yyyy-MM-dd"))
        assertTrue(asks())
    }

    @Test
    fun dialogQueueShowsOneDialogAfterAnother() {
        val main = start()
        settle(500) { false }
        // Start-up may have queued dialogs of its own, so the queue is cleared to hold only this
        // test's dialogs.
        TaskManger.instance.clearTasks()
        fun dialog(text: String) = CustomDialog.build().setCustomView(object : OnBindView<CustomDialog>(R.layout.dialog_sign_success) {
            override fun onBind(dialog: CustomDialog, v: View) { v.findViewById<TextView>(R.id.tv_content).text = text }
        })
        val later = dialog("later")
        val first = dialog("first")
        // The task with id 2 is shown before the one with id 1 even though it was queued later.
        // The third task reuses id 1 and never shows: once "later" is dismissed, the queue is
        // already empty.
        TaskManger.instance.enqueueTask(DialogTask(1, 200, later))
        TaskManger.instance.enqueueTask(DialogTask(2, 100, first))
        TaskManger.instance.enqueueTask(DialogTask(1, 50, dialog("same id")))
        // Two showNextTask calls still show only one dialog; the next one appears only after the
        // current one is dismissed.
        TaskManger.instance.showNextTask()
        TaskManger.instance.showNextTask()
        assertTrue(settle { "first" in main.texts(R.id.tv_content) })
        assertFalse(later.isShow)
        first.dismiss()
        assertTrue(settle { "later" in main.texts(R.id.tv_content) })
        later.dismiss()
        assertTrue(settle { TaskManger.instance.queue!!.isEmpty() && TaskManger.instance.tasks.isEmpty() })
    }

    @Test
    fun koinGraphProvidesViewModelsAndTheDatabase() {
        val koin = org.koin.core.context.GlobalContext.get()
        val vms = listOf(MainViewModel::class, com.example.myapplication.mvvm.viewmodel.HomeViewModel::class,
            com.example.myapplication.mvvm.viewmodel.MineViewModel::class, com.example.myapplication.mvvm.viewmodel.SettingViewModel::class,
            com.example.myapplication.mvvm.viewmodel.EditUserInfoViewModel::class)
        vms.forEach { assertTrue(it.isInstance(koin.get<Any>(it))) }
        // The database resolves to the same singleton that getInstance returns, and the DAO
        // resolves to one shared instance.
        assertTrue(koin.get<AppDatabase>() === AppDatabase.getInstance(app))
        assertTrue(koin.get<com.example.myapplication.local.dao.SysCharmLevelDao>() === koin.get<com.example.myapplication.local.dao.SysCharmLevelDao>())
    }

    @Test
    fun matchEventsKeepTheMatchingState() {
        val main = start()
        // Event 5 starts matching with type 2, and 6 stops it. Event 4 leaves matching off but
        // still records type 1, and resetMatchState sets the type back to 0.
        EventBusHelper.getInstance().post(MatchEvent(5, 2, "20001"))
        assertTrue(main.isMatching())
        assertEquals(2, main.getMatchType())
        EventBusHelper.getInstance().post(MatchEvent(6))
        assertFalse(main.isMatching())
        EventBusHelper.getInstance().post(MatchEvent(4, 1, "20001"))
        assertFalse(main.isMatching())
        assertEquals(1, main.getMatchType())
        main.resetMatchState()
        assertEquals(0, main.getMatchType())
        assertEquals(listOf("首页", "动态", "我的"), main.texts(R.id.tv_tab))
        (main.views(R.id.tv_tab)[1].parent as View).performClick()
        // Clicking the second tab's container leaves two tab fragments in the manager, found by
        // their tag prefix. The first is hidden and the second is shown.
        assertEquals(listOf(true, false), main.supportFragmentManager.fragments.filter { it.tag!!.startsWith("tab") }.map { it.isHidden })
    }
}
