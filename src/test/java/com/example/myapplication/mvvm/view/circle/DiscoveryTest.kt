/*
 * Checks the discovery screen against a local BackendServer: its tabs and pages, each list's
 * paging, the publish checks, the notice dot, the community banner, the moment cards and the
 * detail pages. Each test points ApiConfig.BASE_URL at a fresh server and signs in as user 10001.
 * Fragments are hosted either in a bare AppCompatActivity or inside MainActivity, and waitFor
 * polls the main looper until the server's replies have been applied. Tabs follow
 * AppState.allLabels, while the publish and banner behaviour follows values kept through
 * SPStaticUtils. Both are static, so stop clears them after every test.
 */
package com.example.myapplication.mvvm.view.circle

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.common.ApiConfig
import app.common.AppState
import app.common.UserSpHelper
import app.network.RxHttp
import backend.BackendServer
import cn.bingoogolapple.bgabanner.BGABanner
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.Utils
import com.example.myapplication.mvvm.model.AllLabelsData
import com.example.myapplication.mvvm.model.DynamicListBean
import com.example.myapplication.mvvm.model.VideoListBean
import com.example.myapplication.widget.ControllerView
import com.example.myapplication.widget.VideoRecommendControllerView
import com.kongzue.dialogx.DialogX
import com.tahxzy.cdniacda.R
import com.example.myapplication.fingerTap
import config.ProtocolUrls
import dialog.RechargeDialog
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
import org.robolectric.shadows.ShadowToast
import rxhttp.wrapper.param.toAwaitResponse
import user.UserManager

@RunWith(RobolectricTestRunner::class)
class DiscoveryTest {
    /**
     * JUnit creates a new instance for each test method, so every test gets its own server, which
     * stop shuts down.
     */
    private val server = BackendServer().start()
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        // Utils is initialised first so that the blankj helpers used for preferences have a
        // context before anything reads them.
        Utils.init(app)
        ApiConfig.BASE_URL = server.url
        UserManager.setUserId("10001")
        UserManager.setSignKey("k-10001")
        // screens of other issues, declared here so their routes resolve
        listOf("PublishActivity", "DynamicNoticeActivity", "H5Activity", "PersonCenterActivity").forEach { n ->
            shadowOf(app.packageManager).addOrUpdateActivity(ActivityInfo().apply { name = "test.$n"; packageName = app.packageName })
        }
    }

    @After
    fun stop() {
        server.stop()
        AppState.allLabels = null
        SPStaticUtils.clear()
    }

    /**
     * The loop advances simulated time by 50 ms and then sleeps 20 ms of real time, so network
     * replies can land. After 10 s it fails, putting the last toast in the message because server
     * errors surface as toasts.
     */
    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!what()) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            check(System.currentTimeMillis() < end) { "timed out; last toast: " + ShadowToast.getTextOfLatestToast() }
            Thread.sleep(20)
        }
    }

    /**
     * Using commitNow and then idle leaves the fragment's view created and its posted work run
     * before the test touches it.
     */
    private fun host(fragment: Fragment): AppCompatActivity {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * nextStartedActivity removes the intent it returns, so each call yields the next one or null;
     * assertNull(started()) therefore means nothing new was started since the last call.
     */
    private fun started(): Intent? = shadowOf(app).nextStartedActivity

    /**
     * The labels are stored before hosting because the fragment reads AppState.allLabels when it
     * builds its tabs.
     */
    private fun discovery(labels: String?, default: String? = null) = DiscoveryFragment().also {
        AppState.allLabels = AllLabelsData().apply { moments_labels = labels; moments_default_label = default }
        host(it)
    }

    /** Each tab's title with the page the pager gives for it. */
    private fun pages(f: DiscoveryFragment): List<Pair<String, Fragment>> {
        val pager = f.binding.viewpager
        val adapter = pager.adapter!!
        // PagerAdapter requires instantiateItem to be bracketed by startUpdate and finishUpdate.
        // Pages already added are returned as they are rather than rebuilt, and the idle
        // afterwards runs the transaction that finishUpdate commits.
        adapter.startUpdate(pager)
        val pages = (0 until adapter.count).map { f.binding.tabLayout.getTabAt(it)!!.text.toString() to adapter.instantiateItem(pager, it) as Fragment }
        adapter.finishUpdate(pager)
        shadowOf(Looper.getMainLooper()).idle()
        return pages
    }

    @Test
    fun discoveryTabOfMainActivityShowsTheServersLabelsAndMoments() {
        // The labels are fetched from the server first, so the tabs must match exactly what the
        // server sends.
        AppState.allLabels = kotlinx.coroutines.runBlocking {
            RxHttp.postEncryptV("GetAllLabelsData").toAwaitResponse<AllLabelsData>().await()
        }
        val main = Robolectric.buildActivity(com.example.myapplication.mvvm.view.MainActivity::class.java).setup().get()
        // Discovery is the second tab, after Home
        main.findViewById<android.view.ViewGroup>(com.tahxzy.cdniacda.R.id.ll_tab_bar).getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val f = main.supportFragmentManager.fragments.filterIsInstance<DiscoveryFragment>().single()
        assertEquals(listOf("Travel", "Music", "Food", "Pets"), pages(f).map { it.first })
        // The server's default label, Music, is the second tab, so the pager opens at index 1.
        assertEquals(1, f.binding.viewpager.currentItem)
        val shown = pages(f)[1].second as DynamicFragment
        waitFor { shown.adapter.data.isNotEmpty() }
        assertEquals(listOf("10001", "20002"), shown.adapter.data.map { it.uid })
    }

    @Test
    fun defaultTabsAndPagesFollowTheirTabsWhenRecommendIsDropped() {
        // no labels: the four default tabs, the first one shown
        val d = discovery(null, "nope")
        assertEquals(listOf("推荐", "关注", "热门", "最新"), d.labels)
        assertEquals(0, d.binding.viewpager.currentItem)
        assertTrue(pages(d)[0].second is VideoDynamicFragment)

        // recommend turned off: the tab goes on resume, and each remaining tab keeps its own page
        val follow = pages(d)[1].second.requireView()
        UserSpHelper.setCanRecommend(false)
        // Pausing and resuming stands in for leaving and coming back, because the recommend tab is
        // only dropped on resume.
        d.onPause(); d.onResume()
        shadowOf(Looper.getMainLooper()).idle()
        // Each remaining page keeps its own type argument (1, 2, 3) and title after the first page
        // goes, rather than shifting to the neighbouring page.
        assertEquals(listOf("关注" to 1, "热门" to 2, "最新" to 3), pages(d).map { it.first to it.second.requireArguments().getInt("type") })
        assertFalse(pages(d).any { it.second is VideoDynamicFragment })
        assertTrue(pages(d)[0].second.view === follow) // kept as it was, not rebuilt
    }

    private fun list(type: Int): DynamicFragment {
        // Type 0 is the recommend list and uses the video page; the other types use
        // DynamicFragment with that type.
        val page = if (type == 0) VideoDynamicFragment.newInstance() else DynamicFragment.newInstance(type)
        host(page)
        waitFor { page.adapter.data.isNotEmpty() }
        return page
    }

    private fun DynamicFragment.uids() = adapter.data.map { it.uid }

    /**
     * autoLoadMore asks the page for its next batch, just as scrolling to the footer would.
     */
    private fun loadMore(page: DynamicFragment) =
        page.requireView().findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.refresh_layout).autoLoadMore()

    @Test
    fun eachTabListsItsMomentsAndLoadsMore() {
        assertEquals(listOf("20003", "20002"), list(0).uids()) // recommend: video moments, most liked first
        assertEquals(listOf("20003", "20001"), list(1).uids()) // followed users, newest first
        assertEquals(listOf("20003", "20001"), list(2).uids()) // hot
        val newest = list(3)
        assertEquals(listOf("10001", "20002"), newest.uids())
        loadMore(newest)
        // The first page holds two moments, so loading more brings the list to four in server
        // order.
        waitFor { newest.adapter.data.size == 4 }
        assertEquals(listOf("10001", "20002", "20003", "20001"), newest.uids())
    }

    @Test
    fun publishChecksNameThenPersonThenReviewBeforeThePublishRoute() {
        val f = discovery("最新")
        // DialogX must be initialised on the activity before the check dialogs can show.
        DialogX.init(f.requireActivity())
        fun tap() = f.binding.ivPublish.performClick().also { shadowOf(Looper.getMainLooper()).idle() }
        // This walks the whole view tree and collects the text of every TextView whose id is
        // tv_title, so the last title belongs to the newest dialog.
        fun titles(v: View): List<String> = if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { titles(v.getChildAt(it)) }
            else listOfNotNull((v as? TextView)?.takeIf { it.id == io.rong.imkit.R.id.tv_title }?.text?.toString())
        fun dialogTitle() = titles(f.requireActivity().window.decorView).lastOrNull()
        tap()
        assertEquals("实名认证", dialogTitle())
        assertNull(started())
        // With identity status 1, the identity check passes and the next tap reaches the
        // real-person check.
        SPStaticUtils.put(UserSpHelper.getIdStatusKey(), 1)
        tap()
        assertEquals("真人认证", dialogTitle())
        // A real-person status of 2 gives only a toast and no route, while status 1 opens the
        // publish screen.
        SPStaticUtils.put(UserSpHelper.getHumanStatusKey(), 2)
        tap()
        assertEquals(app.getString(R.string.real_person_can_publish), ShadowToast.getTextOfLatestToast())
        assertNull(started())
        SPStaticUtils.put(UserSpHelper.getHumanStatusKey(), 1)
        tap()
        assertEquals("test.PublishActivity", started()!!.component!!.className)
        // with the checks switched off, the tap goes straight to publishing
        SPStaticUtils.put(UserSpHelper.getIdStatusKey(), 0)
        AppState.isEnabled = false
        // The finally block restores the static flag even if the tap throws, so later tests still
        // see the checks switched on.
        try { tap() } finally { AppState.isEnabled = true }
        assertEquals("test.PublishActivity", started()!!.component!!.className)
    }

    @Test
    fun noticeDotFromServerAndNoticesRoute() {
        val f = discovery("最新")
        // The dot only shows once the server reports unread notices, hence the wait.
        waitFor { f.binding.viewUnread.visibility == View.VISIBLE }
        f.binding.ivDynamicNotice.performClick()
        assertEquals("test.DynamicNoticeActivity", started()!!.component!!.className)
        // Opening the notices hides the dot straight away.
        assertEquals(View.GONE, f.binding.viewUnread.visibility)
    }

    @Test
    fun communityBannerOpensNormsAndStaysClosedForTheDay() {
        val f = discovery("最新")
        assertEquals(View.VISIBLE, f.binding.llCommunityNorms.visibility)
        f.binding.llCommunityNorms.performClick()
        val h5 = started()!!
        assertEquals("test.H5Activity", h5.component!!.className)
        assertEquals(ProtocolUrls.communityNormsUrl, h5.getStringExtra("load_web_url"))
        f.binding.ivCloseWarn.performClick()
        assertEquals(View.GONE, f.binding.llCommunityNorms.visibility)
        // A newly hosted fragment for the same user keeps the banner hidden for the rest of that
        // day.
        assertEquals(View.GONE, discovery("最新").binding.llCommunityNorms.visibility)
        // another day: the banner is back
        SPStaticUtils.put("10001_close_dynamic_warn_date", "2000-01-01")
        assertEquals(View.VISIBLE, discovery("最新").binding.llCommunityNorms.visibility)
    }

    @Test
    fun momentCardShowsItsFieldsAndHandlesItsClicks() {
        // The VIP expiry is given in seconds and set an hour ahead, so user 20001, the fourth card
        // after loading more, counts as VIP.
        server.setVip("20001", System.currentTimeMillis() / 1000 + 3600, 0)
        val page = list(3)
        loadMore(page)
        waitFor { page.adapter.data.size == 4 }
        val rv = page.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // The list is measured 20000 px tall so every row is laid out and bound, which lets
        // findViewHolderForAdapterPosition find each one.
        fun layOut() { rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20_000, View.MeasureSpec.EXACTLY)); rv.layout(0, 0, 1080, 20_000) }
        layOut()
        fun row(i: Int) = rv.findViewHolderForAdapterPosition(i)!!.itemView
        fun <T : View> view(i: Int, id: Int) = row(i).findViewById<T>(id)
        // own post: no chat button, text and city shown
        assertEquals(View.INVISIBLE, view<View>(0, R.id.iv_conversation).visibility)
        assertEquals("Hello", view<TextView>(0, R.id.expand_tv).text.toString())
        assertEquals("Shenzhen", view<TextView>(0, R.id.tv_address).text.toString())
        // not greeted yet, offline, no text, no city
        assertEquals(app.getString(R.string.say_hi), view<TextView>(1, R.id.iv_conversation).text.toString())
        assertEquals(View.INVISIBLE, view<View>(1, R.id.tv_online).visibility)
        assertEquals(View.GONE, view<View>(1, R.id.expand_tv).visibility)
        assertEquals(View.GONE, view<View>(1, R.id.ll_address).visibility)
        // online tag; a VIP's name in the highlight colour
        assertEquals(View.VISIBLE, view<View>(2, R.id.tv_online).visibility)
        assertEquals(app.getColor(R.color.color_FF5389), view<TextView>(3, R.id.tv_name).currentTextColor)
        assertEquals(app.getColor(R.color.color_333333), view<TextView>(2, R.id.tv_name).currentTextColor)
        // head: the user's page; cover: the moment pages from this one
        view<View>(2, R.id.iv_head).performClick()
        val home = started()!!
        assertEquals("test.PersonCenterActivity", home.component!!.className)
        view<View>(2, R.id.iv_cover).performClick()
        val detail = started()!!
        assertEquals(VideoDynamicDetailActivity::class.java.name, detail.component!!.className)
        // The untyped getParcelableArrayListExtra overload is deprecated, and the warning is
        // suppressed here.
        @Suppress("DEPRECATION")
        assertEquals(listOf("10001", "20002", "20003", "20001"), detail.getParcelableArrayListExtra<DynamicListBean>("list")!!.map { it.uid })
        // a finger on 打招呼 greets the user: every card of theirs turns to the private-chat style
        page.adapter.addData(DynamicListBean().apply { uid = "20002"; images = "moment/6.jpg" })
        layOut()
        fingerTap(row(1), view(1, R.id.iv_conversation))
        // The greeting's result is recorded on the data, including on the card that was not
        // tapped.
        waitFor { page.adapter.data[4].chatStatus == 1 }
        layOut()
        assertEquals(listOf(1, 4), (0..4).filter { view<TextView>(it, R.id.iv_conversation).text == app.getString(R.string.private_chat) })
        assertEquals(app.getColor(R.color.color_8B73FF), view<TextView>(4, R.id.iv_conversation).currentTextColor)
        // 私聊 passes the call check: with 0 coins the recharge dialog and no call, with coins the call screen
        fingerTap(row(4), view(4, R.id.iv_conversation))
        // With a balance of 0, the call check opens a RechargeDialog in the page's parent fragment
        // manager and starts nothing.
        waitFor { page.parentFragmentManager.fragments.any { it is RechargeDialog } }
        assertNull(started())
        // After 60 coins are given on the server, the same tap must pass the call check.
        server.setBalance("10001", 60)
        layOut()
        fingerTap(row(4), view(4, R.id.iv_conversation))
        // Peeking here keeps the intent in the queue for started() below.
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val chat = started()!!
        assertEquals(com.example.myapplication.mvvm.view.message.SingleCallActivity::class.java.name, chat.component!!.className)
        assertEquals("20002", chat.getStringExtra("targetId"))
        // refreshed, the card without a city shows none, whichever card's row it reuses
        val refreshLayout = page.requireView().findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.refresh_layout)
        // The test waits for the load-more footer to finish first, so the refresh that follows is
        // not blocked by a state that is still loading more.
        waitFor { refreshLayout.state == com.scwang.smart.refresh.layout.constant.RefreshState.None } // the load-more footer has gone back
        refreshLayout.autoRefresh()
        // Refreshing reloads only the first page, which brings the list back to two cards.
        waitFor { page.adapter.data.size == 2 }
        layOut()
        // isShown is false if the address or any of its parents is hidden, so this holds whichever
        // old row the card is bound into.
        assertFalse(view<View>(1, R.id.tv_address).isShown)
    }

    @Test
    fun detailPagesShowImagesInABannerWhenThereIsNoVideo() {
        val withImages = DynamicListBean().apply { uid = "20001"; name = "Bella"; images = "a.jpg,b.jpg"; video = "" }
        val withVideo = DynamicListBean().apply { uid = "20003"; name = "Dina"; images = "c.jpg"; video = "c.mp4" }
        val intent = Intent(app, VideoDynamicDetailActivity::class.java)
            .putExtra("item", withImages).putParcelableArrayListExtra("list", arrayListOf(withVideo, withImages))
        val activity = Robolectric.buildActivity(VideoDynamicDetailActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val rv = activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as RecyclerView
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        // A fresh holder is created and bound for position i, which checks the binding no matter
        // which rows the layout has actually created.
        fun page(i: Int) = activity.adapter.createViewHolder(rv, 0).also { activity.adapter.bindViewHolder(it, i) }.itemView
        assertEquals(1, (rv.layoutManager as androidx.recyclerview.widget.LinearLayoutManager).findFirstVisibleItemPosition())
        assertEquals("Bella", page(1).findViewById<ControllerView>(R.id.controller).tvName.text.toString())
        val banner = page(1).findViewById<BGABanner>(R.id.banner)
        assertEquals(View.VISIBLE, banner.visibility)
        // The banner's first child is its ViewPager, and it holds one page for each of the two
        // images.
        assertEquals(2, (banner.getChildAt(0) as androidx.viewpager.widget.ViewPager).adapter!!.count)
        // A moment that has a video hides the banner.
        assertEquals(View.GONE, page(0).findViewById<View>(R.id.banner).visibility)

        val user = VideoListBean().apply { uid = "20001"; name = "Bella"; online = 1 }
        val recommend = Robolectric.buildActivity(VideoRecommendDetailActivity::class.java,
            Intent(app, VideoRecommendDetailActivity::class.java).putExtra("item", user).putParcelableArrayListExtra("list", arrayListOf(user))).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The let block ignores the adapter; the controller is found in the recommend activity's
        // own views.
        assertEquals("Bella", recommend.adapter.let { recommend.findViewById<VideoRecommendControllerView>(R.id.controller) }.tvName.text.toString())
    }
}
