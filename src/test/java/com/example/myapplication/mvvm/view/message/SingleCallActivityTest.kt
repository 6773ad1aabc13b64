/*
 * Robolectric tests that drive the one-to-one call screen from the start of a call to its end,
 * with the signed-in user 10001 calling or being called by 20001. Each test places or receives a
 * call through RongIMUtils or RongCallKit, builds the screen from the intent the app asked to
 * start, and then steps the main looper's clock so that timers, countdowns and delayed finishes
 * run. The backend's replies arrive off the main thread, so the tests poll for them. Every test
 * uses the same RongCallClient singleton, an EventBus-fed list of MatchEvents, and a list of built
 * screens. The After method tears all of these down in a fixed order.
 */
package com.example.myapplication.mvvm.view.message

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import app.common.ApiConfig
import app.network.RxHttp
import backend.BackendServer
import cn.rongcloud.rtc.api.stream.RCRTCVideoView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.example.myapplication.AppStart
import com.example.myapplication.local.AppDatabase
import com.example.myapplication.mvvm.model.MatchData
import com.example.myapplication.mvvm.model.event.MatchEvent
import com.example.myapplication.mvvm.view.beauty.FaceBeautyDataFactory
import com.example.myapplication.utils.RongIMUtils
import com.faceunity.ui.control.FaceBeautyControlView
import com.tahxzy.cdniacda.R as AppR
import androidx.fragment.app.FragmentActivity
import com.example.myapplication.mvvm.viewmodel.MainViewModel
import dialog.GiftDialog
import dialog.RechargeDialog
import helper.AppHelper
import helper.JsonHelper
import io.rong.callkit.CallFloatBoxView
import io.rong.callkit.R
import io.rong.callkit.RongCallKit
import io.rong.callkit.util.RingingMode
import io.rong.calllib.CallVideoFrame
import io.rong.calllib.RongCallClient
import io.rong.calllib.RongCallCommon.CallDisconnectedReason
import io.rong.calllib.RongCallCommon.CallMediaType
import io.rong.calllib.message.CallSTerminateMessage
import io.rong.imkit.IMCenter
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imlib.model.Conversation
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.UserInfo
import io.rong.message.CommandMessage
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import rxhttp.wrapper.param.toAwaitResponse
import store.SysGiftHelper

// The call service's and the call screen's clock (System.currentTimeMillis) follows Robolectric's
// clock in these packages, so a 65 s call takes no real time.
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["io.rong.callkit", "io.rong.calllib"])
class SingleCallActivityTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own started server,
     * and tearDown stops it.
     */
    private val server = BackendServer().start()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * This is a process-wide singleton, so a session left open would carry into the next test;
     * tearDown hangs up any session that remains.
     */
    private val client = RongCallClient.getInstance()
    /**
     * Events are collected only while this object is registered, which is from the end of signIn
     * until tearDown. Tests that call single() expect exactly one event to have arrived.
     */
    private val matchEvents = ArrayList<MatchEvent>()
    /**
     * Every screen that openNextStarted builds is kept here so that tearDown can take it through
     * the rest of its lifecycle.
     */
    private val controllers = ArrayList<ActivityController<SingleCallActivity>>()

    /**
     * EventBus calls this only for events posted while the test is registered, because of the
     * register call in signIn.
     */
    @Subscribe
    fun onMatchEvent(event: MatchEvent) {
        matchEvents += event
    }

    @Before
    fun signIn() {
        // The app's requests are pointed at this test's server before anything signs in or calls
        // the backend.
        ApiConfig.BASE_URL = server.url
        AppStart.signIn("10001", "k-10001")
        // Both call permissions start granted. The tests about the permission prompt deny them
        // explicitly before they open a screen.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        // The cache is filled so that the screens can show the names "Bella" and "Alan" without a
        // lookup, and the assertions compare against those names.
        RongUserInfoManager.getInstance().refreshUserInfoCache(UserInfo("20001", "Bella", null))
        RongUserInfoManager.getInstance().refreshUserInfoCache(UserInfo("10001", "Alan", null))
        EventBus.getDefault().register(this)
    }

    @After
    fun tearDown() {
        // The call is ended while the screens still exist, so their end-of-call handling can run.
        // A null session skips this step.
        client.callSession?.let { client.hangUpCall(it.callId) }
        // Two seconds of looper time let the delayed finish that follows a hang-up run before the
        // screens are destroyed.
        idle(2000)
        // Each lifecycle step is wrapped separately because a screen may already be finished or
        // destroyed, as in the beauty test. One failing step then stops neither the later steps
        // nor the other controllers.
        controllers.forEach { c -> runCatching { c.pause() }; runCatching { c.stop() }; runCatching { c.destroy() } }
        EventBus.getDefault().unregister(this)
        server.stop()
    }

    /**
     * With zero it runs only the tasks that are already due. A positive value also advances the
     * fake clock by that much and runs the delayed tasks that fall inside it, in order.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS)

    /**
     * The loop makes up to 300 rounds with a 10 ms sleep, which is about 3 s of real time. Each
     * round first drains the main looper, so that callbacks the server's replies posted back to it
     * get to run before done() is checked.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        repeat(300) {
            idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out: $what")
    }

    private fun openNextStarted(): SingleCallActivity {
        // nextStartedActivity removes the intent it returns, so each call opens the screen started
        // after the previous one. setup() creates, starts and resumes that screen.
        val controller = Robolectric.buildActivity(SingleCallActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        controllers += controller
        idle()
        return controller.get()
    }

    private fun placeCall(audio: Boolean = false, matchType: Int = 0, invite: Boolean = false): SingleCallActivity {
        // The call screen is not returned by startCall itself. It is opened afterwards from the
        // intent that this call asked the app to start.
        RongIMUtils.startCall(app, "20001", audio, matchType, invite)
        return openNextStarted()
    }

    private fun incomingCall(media: CallMediaType, extra: String?): SingleCallActivity {
        // This simulates 20001 ringing this user. The extra is what the screen reads to tell a
        // match call, an invite call or a plain call apart.
        RongCallKit.receiveCall(app, UserInfo("20001", "Bella", null), media, extra)
        return openNextStarted()
    }

    /** A notice (IM command message) the other party's side sends to this user. */
    private fun notice(name: String, data: String, from: String = "20001") =
        RongIMClient.getInstance().receiveMessage(from, CommandMessage.obtain(name, data))

    private fun loadGiftTable() {
        // Gift data is fetched asynchronously. The wait ends once the three gifts that the panel
        // assertions list are loaded.
        MainViewModel().getSysData(app)
        waitFor("gift table") { SysGiftHelper.getGifts().size == 3 }
    }

    /**
     * Only the direct children of root_view are searched, and single() fails if no GiftEffectView
     * or more than one is there.
     */
    private fun SingleCallActivity.giftEffect() = findViewById<ViewGroup>(R.id.root_view).let { root ->
        (0 until root.childCount).map { root.getChildAt(it) }.filterIsInstance<GiftEffectView>().single()
    }

    private fun SingleCallActivity.openGiftDialog(): GiftDialog {
        // last() picks the dialog added most recently, in case an earlier panel is still in the
        // fragment list.
        onGiftBtnClick(null)
        idle()
        return supportFragmentManager.fragments.filterIsInstance<GiftDialog>().last()
    }

    /** the words of the gift panel's views: its categories, counts and gifts */
    private fun GiftDialog.items(): List<TextView> {
        // The walk is depth-first and visits a view before its children, so the list follows
        // layout order. That order is what the gift-panel test compares.
        fun walk(v: View): List<TextView> = listOfNotNull(v as? TextView) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { walk(g.getChildAt(it)) } } ?: emptyList())
        return walk(requireView())
    }

    /**
     * first() throws if no view's text matches exactly, so a wrong label fails at the tap instead
     * of later.
     */
    private fun GiftDialog.tap(text: String) = items().first { it.text.toString() == text }.performClick()

    private fun gold() = runBlocking {
        // The request blocks the test thread until the server answers. The result is null if the
        // reply has no Gold entry.
        RxHttp.postEncryptV("GetUserInfo").add("fileds", "Gold").toAwaitResponse<Map<String, Int>>().await()["Gold"]
    }

    private fun connectedVideoCall(): SingleCallActivity {
        val activity = placeCall()
        // The accept callback is posted to the main looper, so idle() runs it before the screen is
        // handed back, already connected.
        client.remoteAccept()
        idle()
        return activity
    }

    private fun SingleCallActivity.view(id: Int): View = findViewById(id)

    private fun SingleCallActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun outgoingVideoAudioAndMatchCallsRingWithTheirSession() {
        // The balance is set first so that the server's canCall check lets the call through to the
        // call screen.
        server.setBalance("10001", 100)
        MainViewModel().canCall("20001", Robolectric.buildActivity(FragmentActivity::class.java).setup().get())
        // canCall waits for the server's answer off the main thread, so the test polls until the
        // call screen's start is requested.
        waitFor("call screen started") { shadowOf(app).peekNextStartedActivity() != null }
        val video = openNextStarted()
        val session = client.callSession
        assertEquals(CallMediaType.VIDEO, session.mediaType)
        assertEquals("20001", session.targetId)
        assertEquals("isInviteCall", session.extra)
        // While the call is ringing, the large container shows the local camera, tagged with the
        // caller's own id 10001.
        val local = video.largePreviewContainer!!.getChildAt(0)
        assertTrue(local is RCRTCVideoView)
        assertEquals("10001", local.tag)
        assertEquals(RingingMode.Outgoing, video.ringingMode)
        // The remote hang-up finishes the screen only after a delay, so 1 s of looper time is run
        // before the check.
        client.remoteHangUp()
        idle(1000)
        assertTrue(video.isFinishing())

        val audio = placeCall(audio = true)
        assertEquals(CallMediaType.AUDIO, client.callSession.mediaType)
        // An audio call hides the large video container altogether.
        assertEquals(View.GONE, audio.largePreviewContainer!!.visibility)
        assertEquals(RingingMode.Outgoing, audio.ringingMode)
        audio.onHangupBtnClick(null)
        idle(1000)

        placeCall(matchType = 1)
        // A non-zero matchType is carried in the session extra as JSON, here MatchData(1,
        // "20001").
        assertEquals(MatchData(1, "20001"), JsonHelper.fromJson(client.callSession.extra, MatchData::class.java))
    }

    @Test
    fun incomingNormalCallAnswersAfterTheServerAccepts() {
        // No balance has been set yet, so the first tap on answer is refused by the server.
        val activity = incomingCall(CallMediaType.VIDEO, null)
        // Receiving the call alone has already posted one event, of type 6.
        assertEquals(6, matchEvents.single().type)
        assertEquals(RingingMode.Incoming, activity.ringingMode)
        assertEquals("邀请你进行视频通话", activity.text(R.id.rc_voip_call_remind_info))
        val answer = activity.view(R.id.rc_voip_call_answer_btn)
        answer.performClick()
        waitFor("4013 recharge dialog") { activity.supportFragmentManager.fragments.any { it is RechargeDialog } }
        // While the recharge dialog is shown, the call has not connected: activeTime is still 0.
        assertEquals(0L, client.callSession.activeTime)

        server.setBalance("10001", 100)
        answer.performClick()
        // After the balance exists, the same button connects the call, and activeTime becomes
        // positive.
        waitFor("connected") { client.callSession.activeTime > 0 }
        idle()
        // The ringing mode is cleared once the call connects.
        assertNull(activity.ringingMode)
        assertTrue(activity.largePreviewContainer!!.getChildAt(0) is RCRTCVideoView)
    }

    @Test
    fun incomingMatchCallConnectsWhenItsCountdownEnds_inviteCallIsMarked() {
        server.setBalance("10001", 100)
        // This stored wait is what the countdown starts from, so the screen first shows "2".
        SPStaticUtils.put(AppHelper.MAN_WAIT_KEY, 2)
        // the first call after install: the screen asks for the microphone and camera, and the call comes again once granted
        val permissions = arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        // The permissions are denied before the screen opens, so it asks for them, and the call is
        // delivered again through a new intent once they are granted.
        shadowOf(app).denyPermissions(*permissions)
        val activity = incomingCall(CallMediaType.AUDIO, JsonHelper.toJson(MatchData(3, "10001")))
        shadowOf(app).grantPermissions(*permissions)
        // Request code 100 is the code the screen's permission request uses in these tests.
        activity.onRequestPermissionsResult(100, permissions, intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED))
        // The call comes back as a new intent to the same screen. single() below proves only one
        // MatchEvent was posted across both deliveries.
        controllers.last().newIntent(shadowOf(app).nextStartedActivity)
        assertEquals(4, matchEvents.single().type)
        assertEquals(1, matchEvents.single().media)
        // A match call hides the answer row because it connects by itself.
        assertEquals(View.GONE, activity.view(R.id.rl_rc_voip_call_answer).visibility)
        assertEquals("匹配成功，即将开始语音通话...", activity.text(R.id.tv_pair_type_desc))
        assertEquals("2", activity.text(R.id.tv_pair_countdown))
        // The age comes from a server request, so the test polls for it.
        waitFor("home page age") { activity.text(R.id.rc_voip_user_gender_and_age) == "24" }
        // Three seconds outlast the 2 s countdown, after which the call connects without any tap.
        idle(3000)
        waitFor("connected without a tap") { client.callSession.activeTime > 0 }
        client.remoteHangUp()
        idle(1000)
        // The end of a match call posts a type 5 event with the other party's name and the reason
        // the call ended.
        assertEquals(5, matchEvents.last().type)
        assertEquals("Bella", matchEvents.last().name)
        assertEquals(CallDisconnectedReason.REMOTE_HANGUP, matchEvents.last().reason)

        matchEvents.clear()
        // The extra "isInviteCall" marks an invite call. Answering it posts a single type 6 event
        // and connects.
        incomingCall(CallMediaType.VIDEO, "isInviteCall").view(R.id.rc_voip_call_answer_btn).performClick()
        assertEquals(6, matchEvents.single().type)
        waitFor("invite call connected") { client.callSession.activeTime > 0 }
    }

    @Test
    fun connectedCallTimerMuteSpeakerCameraAndControlsHidingAfterFiveSeconds() {
        val activity = connectedVideoCall()
        // Advancing 65 000 ms is 1 min 5 s, which the timer shows as "01:05". This needs no real
        // time because of the instrumented clock.
        idle(65_000)
        assertEquals("01:05", activity.text(R.id.tv_setupTime_video))
        assertTrue(cn.rongcloud.rtc.api.RCRTCEngine.getInstance().isSpeakerEnabled)

        val info = activity.view(R.id.rc_voip_call_information)
        // Tapping the information area shows the controls, which the steps below use.
        info.performClick()
        assertEquals(View.VISIBLE, activity.bottomButtonContainer!!.visibility)
        val mute = activity.view(R.id.rc_voip_call_mute)
        mute.performClick()
        assertTrue(mute.isSelected)
        assertFalse(client.isLocalAudioEnabled)
        activity.view(R.id.rc_voip_handfree).performClick()
        assertTrue(client.isSpeakerphoneEnabled)
        activity.view(R.id.img_camera).performClick()
        assertFalse(client.isFrontCamera)
        // A headset-plug broadcast with state 1 turns the speaker off and disables the hands-free
        // button.
        app.sendBroadcast(Intent(AudioManager.ACTION_HEADSET_PLUG).putExtra("state", 1))
        idle()
        assertFalse(client.isSpeakerphoneEnabled)
        assertFalse(activity.view(R.id.rc_voip_handfree_btn).isEnabled)

        // After 5 s of no interaction the controls hide. Showing them again keeps the mute
        // button's selected state.
        idle(5000)
        assertEquals(View.GONE, activity.bottomButtonContainer!!.visibility)
        info.performClick()
        assertTrue(activity.view(R.id.rc_voip_call_mute).isSelected)
    }

    @Test
    fun remoteVideoGoesFullScreenAndTheSmallPreviewSwaps() {
        val activity = connectedVideoCall()
        val large = activity.largePreviewContainer!!
        val small = activity.smallPreviewContainer!!
        // Once connected, the remote video fills the large container and is mirrored, while the
        // local video moves to the small one.
        val remote = large.getChildAt(0) as RCRTCVideoView
        assertEquals("20001", remote.tag)
        assertTrue(remote.isMirror)
        assertEquals("10001", small.getChildAt(0).tag)
        // Tapping the small preview swaps the two containers. assertSame shows the remote view
        // itself is moved, not recreated.
        small.performClick()
        assertEquals("10001", large.getChildAt(0).tag)
        assertSame(remote, small.getChildAt(0))
        assertEquals("Alan", activity.userInfoContainer!!.findViewById<TextView>(R.id.rc_voip_user_name).text.toString())
    }

    @Test
    fun hangUpReportsTheCallAndInsertsTheEndMessage_matchCallAsksFirst() {
        val activity = placeCall(audio = true)
        client.remoteAccept()
        // The 65 s of clock that pass here are reported as duration "65" and written into the end
        // message as "01:05".
        idle(65_000)
        // The hang-up button is the first child of its row inside the bottom controls.
        val hangUp = activity.bottomButtonContainer!!.findViewById<ViewGroup>(R.id.rl_rc_voip_call_hang_up).getChildAt(0)
        hangUp.performClick()
        idle()
        assertNull(client.callSession)
        // The record is sent off the main thread, so the test polls the server until a
        // ReportUserCallRecord report from 10001 appears.
        waitFor("call record") { server.reports("10001").any { it.get("name").asString == "ReportUserCallRecord" } }
        val record = server.reports("10001").last()
        assertEquals("1", record.get("status").asString)
        assertEquals("65", record.get("duration").asString)
        assertEquals("audio", record.get("call_type").asString)
        assertEquals("20001", record.get("dst_uid").asString)
        val message = IMCenter.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, "20001").last()
        val content = message.content as CallSTerminateMessage
        assertEquals("MO", content.direction)
        // use_prop_name is empty because no prop was used during this call.
        assertEquals("{\"time\":\"01:05\",\"use_prop_name\":\"\"}", content.extra)
        idle(1000)
        assertTrue(activity.isFinishing())

        server.setBalance("10001", 100)
        val match = incomingCall(CallMediaType.AUDIO, JsonHelper.toJson(MatchData(3, "10001")))
        // Six seconds of clock let the match countdown run out so that the call connects.
        idle(6000)
        waitFor("match connected") { client.callSession.activeTime > 0 }
        // Hanging up a match call first asks for confirmation, so the session survives until
        // tv_confirm is tapped.
        match.onHangupBtnClick(null)
        idle()
        assertNotNull(client.callSession)
        // The confirmation dialog belongs to the top activity's window, so it is looked up there
        // rather than on the call screen.
        ActivityUtils.getTopActivity().window.decorView.findViewById<View>(AppR.id.tv_confirm).performClick()
        idle()
        assertNull(client.callSession)
    }

    @Test
    fun beautyPanelShowsItsSlidersKeepsItsSettingsAndFramesPassThrough() {
        val activity = placeCall()
        activity.view(R.id.rc_voip_call_information).performClick()
        activity.view(R.id.img_beauty).performClick()
        val panel = activity.findViewById<FaceBeautyControlView>(R.id.face_beauty)
        assertEquals(View.VISIBLE, panel.visibility)
        assertEquals(View.GONE, activity.bottomButtonContainer!!.visibility)
        // The slider's progress maps to the parameter as progress / 100, so 70 gives 0.7.
        panel.findViewWithTag<SeekBar>("blur_level").progress = 70
        assertEquals(0.7, FaceBeautyDataFactory.faceBeauty.getParam("blur_level"), 1e-9)

        // The captured frame comes back with the same bytes, so the beauty processing leaves this
        // frame's data as it was.
        val frame = client.captureFrame(CallVideoFrame(byteArrayOf(1, 2, 3), 1, 1, 90))
        assertEquals(listOf<Byte>(1, 2, 3), frame.data.toList())

        activity.onHangupBtnClick(null)
        idle(1000)
        // The screen is destroyed here, so the check below reads the setting after the screen is
        // gone.
        controllers.last().pause().stop().destroy()
        FaceBeautyDataFactory.faceBeauty.setParam("blur_level", 0.0)
        // Building a new factory restores 0.7 over the 0.0 set just before, so the slider value
        // outlives the screen.
        FaceBeautyDataFactory { }
        assertEquals(0.7, FaceBeautyDataFactory.faceBeauty.getParam("blur_level"), 1e-9)
    }

    @Test
    fun aGiftPaidWithCoinsPlaysAtTheChosenCount_noCoinsAsksToRecharge_vipOnlyAndExcessiveGiftsShowTheirDialogs() {
        loadGiftTable()
        // The coins move as follows: 600 − 10 × 10 for ten roses = 500, then 500 − 500 for the
        // rocket = 0. The third send then lacks coins.
        server.setBalance("10001", 600)
        val activity = connectedVideoCall()
        val panel = activity.openGiftDialog()
        // The labels are listed in the walk's depth-first order: the two tabs, then the two
        // counts, then the gifts with their prices.
        assertEquals(listOf("Hot", "我的背包", "×1", "×10", "Rose  10", "Rocket  500", "Crown  100"), panel.items().map { it.text.toString() })
        panel.tap("×10")
        panel.tap("Rose  10")
        waitFor("sent") { activity.supportFragmentManager.fragments.none { it is GiftDialog } }
        assertEquals(500, gold())
        activity.openGiftDialog().tap("Rocket  500")
        waitFor("sent") { activity.supportFragmentManager.fragments.none { it is GiftDialog } }
        assertEquals("Rocket", activity.giftEffect().playingGift!!.gift_name)

        val again = activity.openGiftDialog()
        again.tap("Rocket  500")
        waitFor("4013 recharge dialog") { activity.supportFragmentManager.fragments.any { it is RechargeDialog } }
        // Each dialog's text is read, then its confirm button is tapped and 1 s is idled, so the
        // dialog is gone before the next tap.
        fun dialogText(): String {
            val decor = activity.window.decorView
            waitFor("dialog") { decor.findViewById<TextView>(AppR.id.tv_content) != null }
            return decor.findViewById<TextView>(AppR.id.tv_content).text.toString().also {
                decor.findViewById<View>(AppR.id.tv_confirm).performClick()
                idle(1000)
            }
        }
        again.tap("Crown  100")
        assertEquals("VIP专享礼物。是否前往开通？", dialogText())
        // Today's 600 coins already reach a daily limit of 600, so even a 10-coin rose shows the
        // excess dialog.
        server.setLimit("gift_coins_per_day", 600)
        again.tap("Rose  10")
        assertEquals("礼物消费过多，请理性消费", dialogText())
    }

    @Test
    fun aBagGiftIsSentFromMyBagWhileTheBagHoldsTheChosenCount() {
        loadGiftTable()
        val activity = connectedVideoCall()
        // The bag tab loads asynchronously. The wait ends once a rose entry shows its count after
        // "×".
        fun bag() = activity.openGiftDialog().apply {
            tap("我的背包")
            waitFor("the bag") { items().any { it.text.startsWith("Rose  ×") } }
        }
        val panel = bag()
        // With a count of 10 and only 2 roses in the bag, the send is refused with a toast.
        panel.tap("×10")
        panel.tap("Rose  ×2")
        waitFor("fewer than ten") { ShadowToast.getTextOfLatestToast() == "背包礼物不足" }
        panel.tap("×1")
        panel.tap("Rose  ×2")
        waitFor("sent from the bag") { activity.supportFragmentManager.fragments.none { it is GiftDialog } }
        // Sending one rose leaves "Rose  ×1" in the panel, and the local bag table holds a single
        // row with num 1.
        assertTrue(bag().items().any { it.text.toString() == "Rose  ×1" })
        assertEquals(listOf(1), AppDatabase.getInstance(app).userBagDao().all.map { it.num })
    }

    @Test
    fun anIncomingCallGrantedAtTheAskShowsItsCallerAndTakesTheCallersGiftAndProp() {
        loadGiftTable()
        server.setBalance("10001", 100)
        val permissions = arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        shadowOf(app).denyPermissions(*permissions)
        // Dina is not in the user cache filled by signIn, so her name has to come from the call
        // itself.
        RongCallKit.receiveCall(app, UserInfo("20003", "Dina", null), CallMediaType.VIDEO, null)
        val activity = openNextStarted()
        shadowOf(app).grantPermissions(*permissions)
        activity.onRequestPermissionsResult(100, permissions, intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED))
        controllers.last().newIntent(shadowOf(app).nextStartedActivity)
        // The caller's name is already shown after the permission round trip and is still shown
        // once the call connects.
        assertEquals("Dina", activity.text(R.id.rc_voip_user_name))
        activity.view(R.id.rc_voip_call_answer_btn).performClick()
        waitFor("connected") { client.callSession.activeTime > 0 }
        idle()
        assertEquals("Dina", activity.text(R.id.rc_voip_user_name))
        // A SendGift notice from the caller plays the gift with that id from the loaded table,
        // which here is Rocket.
        notice("SendGift", "{\"gift_id\":7}", from = "20003")
        assertEquals("Rocket", activity.giftEffect().playingGift!!.gift_name)
        notice("UseProp", "{\"prop_name\":\"隐身卡\",\"effective_time\":2}", from = "20003")
        assertEquals("隐身卡生效中", activity.text(R.id.rc_voip_call_prop))
    }

    @Test
    fun lowBalanceBannerCountsDownOncePerSecondEvenAfterASecondWarning() {
        val activity = connectedVideoCall()
        // The value is in seconds. "60s" is shown first, and "00:59s" one second later.
        notice("ChatTimeLess", "{\"value\":60}")
        assertEquals(View.VISIBLE, activity.view(R.id.lin_call_no_money).visibility)
        assertTrue(activity.text(R.id.tv_tip).startsWith("您的通话时长剩余不足60s"))
        idle(1000)
        assertTrue(activity.text(R.id.tv_tip).startsWith("您的通话时长剩余不足00:59s"))
        // The second warning replaces the count, so after 2 s it reads 30 − 2 = 28. A second
        // ticker running alongside would show fewer seconds.
        notice("ChatTimeLess", "{\"value\":30}")
        idle(2000)
        assertTrue(activity.text(R.id.tv_tip).startsWith("您的通话时长剩余不足00:28s"))
        activity.view(R.id.close_call_money).performClick()
        assertEquals(View.GONE, activity.view(R.id.lin_call_no_money).visibility)
    }

    @Test
    fun violationClosesTheOwnCameraAndAPropShowsItsBadgeUntilItEnds() {
        val activity = connectedVideoCall()
        // The notice names this user's uid, so it is this user's camera that is switched off.
        notice("VideoViolation", "{\"uid\":\"10001\"}")
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("视频通话涉嫌违规,已关闭您的摄像头,请调整您的行为规范。", dialog.findViewById<TextView>(AppR.id.tv2).text.toString())
        assertFalse(client.isLocalVideoEnabled)
        // With the local camera off, the small preview holds the remote video, tagged 20001.
        assertEquals("20001", activity.smallPreviewContainer!!.getChildAt(0).tag)
        dialog.findViewById<View>(AppR.id.tv_know).performClick()
        assertFalse(dialog.isShowing)

        notice("UseProp", "{\"prop_name\":\"隐身卡\",\"effective_time\":2}")
        assertEquals("隐身卡生效中", activity.text(R.id.rc_voip_call_prop))
        assertEquals(View.VISIBLE, activity.view(R.id.rc_voip_call_prop).visibility)
        // effective_time is 2, and after 2 s of clock the prop badge is hidden again.
        idle(2000)
        assertEquals(View.GONE, activity.view(R.id.rc_voip_call_prop).visibility)
        client.remoteHangUp()
        idle()
        val content = IMCenter.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, "20001").last().content
        // The prop used during the call is recorded in the end message's use_prop_name.
        assertTrue((content as CallSTerminateMessage).extra.endsWith("\"use_prop_name\":\"隐身卡\"}"))
    }

    @Test
    fun minimisedCallRestoresItsStateFromTheFloatBox() {
        val activity = placeCall(audio = true)
        client.remoteAccept()
        idle()
        activity.view(R.id.rc_voip_call_mute).performClick()
        // Minimising finishes the screen but keeps the session, and shows the float box.
        activity.view(R.id.rc_voip_call_minimize).performClick()
        idle()
        assertTrue(activity.isFinishing())
        assertTrue(CallFloatBoxView.isShowing())
        val session = client.callSession

        // Resuming hides the float box and opens a new screen on the same session object, with the
        // mute state carried over.
        CallFloatBoxView.onClickToResume(app)
        val restored = openNextStarted()
        assertFalse(CallFloatBoxView.isShowing())
        assertSame(session, client.callSession)
        assertTrue(restored.view(R.id.rc_voip_call_mute).isSelected)
        assertFalse(client.isLocalAudioEnabled)
        idle(3000)
        // The timer counts from when the call connected. Only 3 s of clock have passed since the
        // accept, so it reads "00:03".
        assertEquals("00:03", restored.text(R.id.tv_setupTime))
    }

    @Test
    fun remoteSwitchToAudioTurnsTheCallIntoAnAudioCall() {
        val activity = connectedVideoCall()
        // When the remote side switches to audio, the session's media type changes, the video
        // container hides and a toast is shown.
        client.remoteChangeMediaType(CallMediaType.AUDIO)
        idle()
        assertEquals(CallMediaType.AUDIO, client.callSession.mediaType)
        assertEquals(View.GONE, activity.largePreviewContainer!!.visibility)
        assertEquals("对方已切换到语音通话", ShadowToast.getTextOfLatestToast())
        assertEquals("Bella", activity.text(R.id.rc_voip_user_name))
    }

    @Test
    fun deniedPermissionClosesAnOutgoingCallAndRejectsAnIncomingOne() {
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        val denied = intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED)
        val permissions = arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        // Without the permissions, the outgoing call is not started: the screen has only asked for
        // them.
        val outgoing = placeCall()
        assertNull(client.callSession)
        outgoing.onRequestPermissionsResult(100, permissions, denied)
        assertEquals("请开启通话所需权限 (麦克风,相机)", ShadowToast.getTextOfLatestToast())
        assertTrue(outgoing.isFinishing())

        val incoming = incomingCall(CallMediaType.VIDEO, null)
        // Refusing the permissions on an incoming call rejects it, which is recorded as a REJECT
        // end message in the conversation with 20001.
        incoming.onRequestPermissionsResult(100, permissions, denied)
        assertNull(client.callSession)
        idle()
        assertEquals(CallDisconnectedReason.REJECT, (IMCenter.getInstance()
            .getHistoryMessages(Conversation.ConversationType.PRIVATE, "20001").last().content as CallSTerminateMessage).reason)
    }
}
