/*
 * Tests HomeViewModel's list loading, free chat, call checks and label upload against a
 * BackendServer. JUnit makes a new instance per test, so the server, activity, view model, refresh
 * layout and adapter are all fresh each time. signIn points ApiConfig.BASE_URL at that server,
 * signs in as 10001 and resets the AppState flags the view model reads. Results land in the
 * adapter or in LiveData, and waitUntil pumps the main looper until they appear.
 */
package com.example.myapplication.mvvm.viewmodel

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.common.ApiConfig
import app.common.AppState
import app.common.UserSpHelper
import backend.BackendServer
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.Utils
import com.example.myapplication.mvvm.model.AccostedData
import com.example.myapplication.mvvm.model.AllLabelsData
import com.example.myapplication.mvvm.model.RecommendListBean
import com.example.myapplication.mvvm.model.UserData
import com.example.myapplication.mvvm.model.VideoListBean
import com.example.myapplication.mvvm.view.adapter.ItemListAdapter
import com.kongzue.dialogx.DialogX
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tahxzy.cdniacda.R
import dialog.RechargeDialog
import app.network.RxHttp
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import rxhttp.wrapper.param.toAwaitResponse
import user.UserManager

@RunWith(RobolectricTestRunner::class)
class HomeViewModelTest {
    /**
     * Started at construction so its URL exists before signIn points the app at it.
     */
    private val server = BackendServer().start()
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val vm = HomeViewModel()
    private val refresh = SmartRefreshLayout(activity)
    private val adapter = ItemListAdapter()

    @Before
    fun signIn() {
        // Utils and DialogX need the application and an activity before any toast or dialog can be
        // shown.
        Utils.init(RuntimeEnvironment.getApplication())
        DialogX.init(activity)
        ApiConfig.BASE_URL = server.url
        signInAs("10001")
        // Both flags start each test in a known state; the call test turns isEnabled on itself.
        AppState.isMale = true
        AppState.isEnabled = false
    }

    @After
    fun stop() = server.stop()

    private fun signInAs(uid: String) {
        UserManager.setUserId(uid)
        UserManager.setSignKey("k-$uid")
    }

    /**
     * Polls for up to 5 seconds, running queued main-looper work between checks so callbacks
     * posted from network threads get delivered. It fails the test on timeout.
     */
    private fun waitUntil(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!what()) {
            assertTrue(System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Adapter items are RecommendListBean or VideoListBean depending on which list filled the
     * adapter.
     */
    private fun uids() = adapter.data.map { (it as? RecommendListBean)?.uid ?: (it as VideoListBean).uid }

    @Test
    fun recommendListOnlineFirstLoadsMoreAndRefreshReplaces() {
        // false loads the first page, after which the view model's next page is 2.
        vm.loadRecommendList(false, null, refresh, adapter)
        waitUntil { adapter.data.size == 2 }
        // page 1: 20001 (online, level 7) before 20002 (offline, level 9)
        assertEquals(listOf("20001", "20002"), uids())
        assertEquals(2, vm.getRecommendPage())
        // true loads more: that page holds only 20003, and the page counter reads 0 afterwards.
        // The following false call replaces the list and sets the counter back to 2.
        vm.loadRecommendList(true, null, refresh, adapter)
        waitUntil { adapter.data.size == 3 }
        assertEquals("20003", uids()[2])
        assertEquals(0, vm.getRecommendPage())
        vm.loadRecommendList(false, null, refresh, adapter)
        waitUntil { vm.getRecommendPage() == 2 }
        assertEquals(listOf("20001", "20002"), uids())
    }

    @Test
    fun videoListRoundsByLevelAndKeepsCursor() {
        // With type 3 the higher-level 20002 comes first; with type 1 the order is 20001 then
        // 20002, as in the recommend list.
        AppState.videoShowType = 3
        vm.loadVideoList(false, null, refresh, adapter)
        waitUntil { adapter.data.size == 2 }
        assertEquals(listOf("20002", "20001"), uids())
        assertEquals(2, vm.getVideoPage())
        AppState.videoShowType = 1
        vm.loadVideoList(false, null, refresh, adapter)
        waitUntil { uids() == listOf("20001", "20002") }
    }

    @Test
    fun freeChatLoadsSelectedUsersAndGreetingSendsSelectedOnes() {
        var loaded = false
        // The load-end LiveData turns true once the free-chat request finishes; the next-second
        // value of 30 is readable from then on.
        vm.getLoadEndLiveData().observe(activity) { loaded = it }
        vm.getFreeChatData()
        waitUntil { loaded }
        assertEquals(30, vm.getNextSecond())
        val users = vm.getFreeChatList().map { it as AccostedData }
        assertEquals(listOf("20001", "20003"), users.map { it.uid })
        assertTrue(users.all { it.selected })
        // Deselecting 20003 leaves one selected user, so the count LiveData reports 1.
        users[1].selected = false
        var count = -1
        vm.getCountLiveData().observe(activity) { count = it }
        vm.setFreeChatUser(activity, users)
        waitUntil { count == 1 }
        vm.loadRecommendList(false, null, refresh, adapter)
        waitUntil { adapter.data.size == 2 }
        // 20001's chatStatus of 1 on reload shows the greeting reached the server.
        assertEquals(1, (adapter.data[0] as RecommendListBean).chatStatus)
    }

    @Test
    fun callingNeedsBalanceAndInvitesStopAt4116() {
        // The enabled flag and both status keys are set to 1 before any invite is sent.
        AppState.isEnabled = true
        SPStaticUtils.put(UserSpHelper.getIdStatusKey(), 1)
        SPStaticUtils.put(UserSpHelper.getHumanStatusKey(), 1)
        var invited = 0
        vm.getCallNoticeLiveData().observe(activity) { invited++ }
        // Each of the first three invites fires the call-notice LiveData once. The fourth gets no
        // notice and shows a dialog with a confirm button instead.
        repeat(3) { vm.callVideoToUserNotice("20001", "Bella", 1, activity); waitUntil { invited == it + 1 } }
        vm.callVideoToUserNotice("20001", "Bella", 1, activity)
        waitUntil { activity.window.decorView.findViewById<android.view.View>(R.id.tv_confirm) != null }
        assertEquals(3, invited)
        // the dialog's 去聊天 calls through the call check: with 0 coins the recharge dialog and no call
        activity.window.decorView.findViewById<android.view.View>(R.id.tv_confirm).performClick()
        waitUntil { activity.supportFragmentManager.fragments.any { it is RechargeDialog } }
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        // After the user is credited 60 coins, canCall starts the call activity with the target's
        // id.
        server.setBalance("10001", 60)
        vm.canCall("20001", activity)
        waitUntil { shadowOf(activity).nextStartedActivity?.getStringExtra("targetId") == "20001" }
    }

    @Test
    fun labelUploadSendsLabelAndFirstLanguage() {
        // Only the first entry of langs_label is sent as the user's language, as the read-back
        // shows.
        AppState.allLabels = AllLabelsData().apply { langs_label = "粵語,English" }
        vm.updateUserLabel("Music,Food")
        // The saved labels key changing marks the upload's end, after which the user info is read
        // back from the server.
        waitUntil { SPStaticUtils.getString(UserSpHelper.getLabelsKey()) == "Music,Food" }
        val user = runBlocking {
            RxHttp.postEncryptV("GetUserInfo").add("fileds", "Labels,Langs").toAwaitResponse<UserData>().await()
        }
        assertEquals("Music,Food", user.labels)
        assertEquals("粵語", user.langs)
    }
}
