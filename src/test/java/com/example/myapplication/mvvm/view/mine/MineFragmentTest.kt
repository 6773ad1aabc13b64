/*
 * Robolectric tests of the Mine tab inside MainActivity, run with user 10001 signed in against a
 * freshly started BackendServer. start() saves a UserData into preferences, builds MainActivity,
 * waits for the bag-dot reply and taps the tab labelled "我的", returning the screen and the
 * fragment. The tests then check what is shown from the stored data first. They change server-side
 * state through the BackendServer setters and post FansUpdateEvent so that the fragment fetches
 * the user again. Because those fetches reply asynchronously, every check that depends on the
 * server waits through settle.
 */
package com.example.myapplication.mvvm.view.mine

import android.content.ClipboardManager
import android.content.ComponentName
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.AppRouter
import app.common.AppState
import app.common.PictureHelper
import app.common.SpKeys
import app.common.UserSpHelper
import app.network.RxHttp
import backend.BackendServer
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils
import com.example.myapplication.AppStart
import com.example.myapplication.AppStart.Companion.settle
import com.example.myapplication.local.AppDatabase
import com.example.myapplication.local.table.SysCharmLevelData
import com.example.myapplication.mvvm.model.FansUpdateEvent
import com.example.myapplication.mvvm.model.UserData
import com.example.myapplication.mvvm.model.event.ReportEvent
import com.example.myapplication.mvvm.view.MainActivity
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.basic.PictureSelectorTransparentActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.utils.DoubleUtils
import com.tahxzy.cdniacda.R
import com.yalantis.ucrop.UCropActivity
import eventbus.EventBusHelper
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import rxhttp.wrapper.param.toAwaitResponse

/** The Mine tab in MainActivity against the backend stand-in (user 10001). */
@RunWith(RobolectricTestRunner::class)
class MineFragmentTest {
    /**
     * A new server is started for each test by setUp and stopped by tearDown.
     */
    private lateinit var backend: BackendServer
    /**
     * This is a getter, so each use asks Robolectric for the application of the test currently
     * running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        backend = AppStart.startStandIns()
        // clear(true) commits at once, so nothing stored by an earlier test remains when signIn
        // runs.
        SPUtils.getInstance().clear(true)
        AppStart.signIn("10001", "k-10001")
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * The stored lambda runs after the defaults, so a test can override any of them, for example
     * headUrl or sex.
     */
    private fun start(stored: UserData.() -> Unit = {}): Pair<MainActivity, MineFragment> {
        // The stored user is what the header shows before any server reply: "Stored", one fan, and
        // its head path.
        UserSpHelper.saveUserData(UserData().apply { name = "Stored"; fansCnt = 1; headUrl = "head/10001.png" }.apply(stored))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val bar = main.mBinding.llTabBar
        // Waiting for the third tab's dot ensures the bag-dot reply has arrived before the test
        // reads the fragment's views.
        settle { bar.getChildAt(2).findViewById<View>(R.id.view_tab_dot).visibility == View.VISIBLE } // MainActivity's BagDot answer
        (0 until bar.childCount).map { bar.getChildAt(it) }.single { it.findViewById<TextView>(R.id.tv_tab).text == "我的" }.performClick()
        return main to main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()
    }

    /**
     * Posting FansUpdateEvent makes the fragment fetch the user again. Tests then wait for the
     * server's name "Alan" to confirm the fetch has landed.
     */
    private fun reload() = EventBusHelper.getInstance().post(FansUpdateEvent())

    private fun server(field: String) = runBlocking {
        // The request blocks until the server answers and returns the named field of the signed-in
        // user, or null if the field is absent.
        RxHttp.postEncryptV("GetUserInfo").add("fileds", field).toAwaitResponse<Map<String, Any>>().await()[field]
    }

    @Test
    fun headerStoredThenLoadedBagDotAndYouthDialog() {
        val (main, mine) = start()
        val b = mine.binding
        // These are the stored values, shown before any fetch: the name, one fan, and the id
        // prefixed "ID:".
        assertEquals(listOf("Stored", "1", "ID:10001"), listOf(b.tvNick, b.tvLikeMeNum, b.tvUserid).map { it.text.toString() })
        assertEquals(View.VISIBLE, b.viewWdbbUnread.visibility) // the BagDot that MainActivity's request answered
        // fresh install: the introduction (mode 2) once
        assertTrue(settle { main.window.decorView.findViewById<View>(R.id.tv_set_agent) != null })
        val intro = main.window.decorView.findViewById<TextView>(R.id.tv_set_agent)
        // On a fresh install the introduction dialog appears once, and its left button carries
        // this text.
        assertEquals("进入青少年模式 >", intro.text.toString())
        main.window.decorView.findViewById<View>(R.id.tv_know).performClick()
        assertTrue(settle { main.window.decorView.findViewById<View>(R.id.tv_set_agent) == null })

        reload()
        assertTrue(settle { b.tvNick.text.toString() == "Alan" })
        // After the reload, the four counters show the server's values, and the stored UserData is
        // updated to the server's name as well.
        assertEquals(listOf("3", "5", "12", "1"), listOf(b.tvMeLikeNum, b.tvLikeMeNum, b.tvLookMeNum, b.tvSeenMineInc).map { it.text.toString() })
        assertEquals("Alan", UserSpHelper.getUserData().name)
        // BagDot 1 at the server: the Mine tab's dot (MainActivity's request) and the bag entry's; the bag entry hides both
        val tabDot = main.mBinding.llTabBar.getChildAt(2).findViewById<View>(R.id.view_tab_dot)
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), listOf(tabDot, b.viewWdbbUnread).map { it.visibility })
        // Tapping the bag entry hides both its own dot and the Mine tab's dot.
        b.ivWdbb.performClick()
        assertEquals(listOf(View.GONE, View.GONE), listOf(tabDot, b.viewWdbbUnread).map { it.visibility })
        // A condition that never holds makes settle run its whole span of 300, so a dialog
        // reopened late would show up before the null check.
        settle(300) { false }
        assertEquals(null, main.window.decorView.findViewById<View>(R.id.tv_set_agent))

        // youth mode on at the server: mode 1, its left button enters customer-service chat
        runBlocking { RxHttp.postEncryptV("UpdateUserInfo").add("fields", "{\"Young_model\":1}").toAwaitResponse<String>().await() }
        reload()
        assertTrue(settle { main.window.decorView.findViewById<TextView>(R.id.tv_set_agent)?.text?.toString() == "忘记密码,联系客服" })
        main.window.decorView.findViewById<View>(R.id.tv_set_agent).performClick()
        assertEquals("cn.udesk.activity.UdeskChatActivity", shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun vipCardNoneVipAndSuperVip() {
        val (main, mine) = start()
        val b = mine.binding
        val texts = { listOf(b.tvVip, b.tvIsVip, b.tvVipExpireTime).map { it.text.toString() } }
        assertEquals(listOf("去开通", "会员尊享", "开通会员尊享专属权益"), texts())
        assertEquals(View.GONE, b.imgVip.visibility)

        // A non-zero first time makes the user a plain VIP. The second argument, 0, leaves no
        // super VIP.
        backend.setVip("10001", 1700000000, 0)
        reload()
        // The server's time is in seconds, and millis2String takes milliseconds, hence the added
        // 000.
        val vipDate = TimeUtils.millis2String(1700000000_000, "yyyy年MM月dd日")
        assertTrue(settle { texts() == listOf("立即续费", "会员", "有效期至 $vipDate") })
        assertEquals(View.VISIBLE, b.imgVip.visibility)
        assertFalse(b.imgVip.isSelected)

        // When the second time is non-zero, the card shows super VIP with the date of that second
        // time, and the VIP icon is selected.
        backend.setVip("10001", 1700000000, 1800000000)
        reload()
        val superDate = TimeUtils.millis2String(1800000000_000, "yyyy年MM月dd日")
        assertTrue(settle { texts() == listOf("立即续费", "超级会员", "有效期至 $superDate") })
        assertTrue(b.imgVip.isSelected)
    }

    @Test
    fun menuEntriesRouteCopyIdAndReportDot() {
        // the routes' screens are not in this project: declared here so that the router opens them
        for (name in listOf("ReportActivity", "RechargeCoinsActivity", "BindBeforeChargeActivity", "H5Activity", "RealCertificationActivity",
                "MyTaskCenterActivity", "EditUserInfoActivity", "SettingActivity", "CouponsActivity", "ReportCenterActivity",
                "MineLikeActivity", "LikeMineActivity", "SeeMineActivity")) {
            // Registering these components lets the package manager resolve the router's intents,
            // so the clicks produce started activities.
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, "com.example.myapplication.$name"))
        }
        // The overrides feed the routes: sex 1 is appended to the invite URL, and desc is passed
        // as the intro extra.
        val (main, mine) = start { sex = "1"; desc = "Hello there"; bindPhone = 1; counselorStatus = 1 }
        val b = mine.binding
        val h5 = "H5Activity"
        val table = listOf(
            b.ivReport to "ReportActivity", b.ivCz to "RechargeCoinsActivity", b.ivBind to "BindBeforeChargeActivity",
            b.ivYqyj to "$h5 ${backend.url}h5/invite.html?sex=1", b.ivWyrz to "RealCertificationActivity",
            b.ivHelp to "$h5 ${backend.url}h5/help.html", b.ivTask to "MyTaskCenterActivity", b.ivEdit to "EditUserInfoActivity",
            b.ivSetting to "SettingActivity", b.ivKq to "CouponsActivity", b.ivWdbb to "ReportCenterActivity",
            b.tv10 to "MineLikeActivity", b.tv11 to "LikeMineActivity", b.tv12 to "SeeMineActivity",
            b.btnVip to "$h5 ${backend.url}h5/vip.html", b.ivXdzh to "EditSignActivity Hello there"
        )
        for ((view, expected) in table) {
            view.performClick()
            // nextStartedActivity removes the intent it returns, so each click is checked against
            // its own intent. A click that opens nothing fails here with the expected entry named.
            val intent = shadowOf(main).nextStartedActivity ?: throw AssertionError("nothing opened for $expected")
            val name = intent.component!!.className.substringAfterLast('.')
            // A page URL is taken first, then an intro. When neither is present, only the class
            // name is compared.
            val extra = intent.getStringExtra("load_web_url") ?: intent.getStringExtra("intro")
            assertEquals(expected, if (extra == null) name else "$name $extra")
        }
        b.ivSy.performClick()
        // The home page URL carries a version parameter, so only its prefix is compared.
        assertTrue(shadowOf(main).nextStartedActivity.getStringExtra("load_web_url")!!.startsWith(backend.url + "h5/home.html?version="))

        b.ivCopy.performClick()
        assertEquals("10001", (app.getSystemService(ClipboardManager::class.java)).primaryClip!!.getItemAt(0).text)
        assertEquals("ID已复制", ShadowToast.getTextOfLatestToast())

        assertEquals(View.GONE, b.imgReportRedDot.visibility)
        // The red dot reads this stored flag when a ReportEvent arrives.
        SPStaticUtils.put(SpKeys.reportKey(), true)
        EventBusHelper.getInstance().post(ReportEvent())
        assertEquals(View.VISIBLE, b.imgReportRedDot.visibility)
    }

    @Test
    fun avatarUploadedInReviewThenPreviewed() {
        // the user grants what the manifest asks for
        shadowOf(app).grantPermissions(*app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!)
        AppState.uploadDomain = backend.url + "upload/" // the upload domain, as the splash stores it from GetDeviceConfig
        val (main, mine) = start { headUrl = "head/head_ta.png" }
        val b = mine.binding
        assertEquals("上传头像", b.ivHeadAudit.text.toString())
        // A 40 × 20 JPEG written into the sandbox directory gives the picker something to list.
        File(PictureHelper.getSandboxDir(main), "me.jpg").outputStream().use {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        // the picker drops a call within 600 ms of its last one (a static that outlives the other tests' clocks)
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0)
        // Letting 1200 pass moves the clock beyond the picker's 600 ms window.
        settle(1200) { false }
        b.ivHead.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_sure).performClick()
        val selector = Robolectric.buildActivity(PictureSelectorSupporterActivity::class.java, shadowOf(main).nextStartedActivity!!).setup().get()
        val grid = selector.findViewById<RecyclerView>(R.id.recycler)
        assertTrue(settle { (grid.adapter?.itemCount ?: 0) > 1 })
        // The grid is measured and laid out by hand so that view holders exist to click.
        grid.measure(1080, 1920); grid.layout(0, 0, 1080, 1920)
        // Position 1 is used; the earlier settle guarantees that the grid holds more than one
        // item.
        grid.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.btnCheck).performClick()
        selector.findViewById<View>(R.id.ps_complete_select).performClick()
        settle(200) { false }
        val cropStart = shadowOf(selector).nextStartedActivityForResult
        val crop = Robolectric.buildActivity(UCropActivity::class.java, cropStart.intent).setup().get()
        assertTrue(settle { crop.isFinishing })
        // The crop screen's result is handed back to the picker, which then passes the picture on
        // to the upload.
        shadowOf(selector).receiveResult(cropStart.intent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)

        // After the upload, the badge reads "审核中", and the server's HeadUrl points under
        // upload/10001/ with a non-empty stored body.
        assertTrue(settle { b.ivHeadAudit.text.toString() == "审核中" })
        val url = server("HeadUrl") as String
        assertTrue(url, url.startsWith("upload/10001/"))
        assertTrue(backend.uploads[url]!!.isNotEmpty())

        // the preview opens on the new head at once; the stand-in keeps it in review until accepted
        b.ivHead.performClick()
        assertEquals(PictureSelectorTransparentActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertEquals(listOf(url), SelectorProviders.getInstance().selectorConfig.selectedPreviewResult.map { it.path })
        reload()
        assertTrue(settle { b.tvNick.text.toString() == "Alan" })
        // A reload does not clear the review state. Only acceptHead followed by another reload
        // hides the badge.
        assertEquals(View.VISIBLE to "审核中", b.ivHeadAudit.visibility to b.ivHeadAudit.text.toString())
        backend.acceptHead("10001")
        reload()
        assertTrue(settle { b.ivHeadAudit.visibility == View.GONE })
    }

    @Test
    fun charmLevelCard() {
        // A charm of 1500 falls in level 2, which spans 1000 to 1999 with the levels inserted
        // below.
        UserSpHelper.saveUserData(UserData().apply { charm = 1500 })
        // Each level l covers (l − 1) × 1000 up to l × 1000 − 1. Level 2 therefore runs from 1000
        // to 1999.
        AppDatabase.getInstance(app).sysCharmLevelDao().insert((1..3).map { l ->
            SysCharmLevelData().apply { level = l; min_value = (l - 1) * 1000; max_value = l * 1000 - 1 }
        })
        // the level page that the router opens hosts the card
        AppRouter.navigateToWealthCharmLevel(2)
        val opened = shadowOf(app).nextStartedActivity
        val host = Robolectric.buildActivity(WealthCharmLevelActivity::class.java, opened).setup().get()
        val card = host.supportFragmentManager.fragments.filterIsInstance<CharmLevelFragment>().single()
        val b = card.binding
        // The numbers are shown divided by 1000: 1500 becomes "1.5", and the 1999 − 1500 = 499
        // still needed becomes "0.499". The last two labels are the current level and the next
        // one.
        assertEquals(listOf("1.5", "Lv.2", "升级还需0.499魅力值", "1.5/1.999", "Lv.2", "Lv.3"),
            listOf(b.tvWealthNum, b.tvWealthLevel, b.tvUpdate, b.tvUpdateNum, b.tvLevel1, b.tvLevel2).map { it.text.toString() })
        // The bar's progress is the raw charm, and its maximum is the current level's max_value.
        assertEquals(1500 to 1999, b.progressBar.progress to b.progressBar.max)
    }
}
