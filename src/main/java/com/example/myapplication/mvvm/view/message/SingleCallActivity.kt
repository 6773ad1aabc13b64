/*
 * Runs a one-to-one audio or video call screen on top of the RongCloud call-kit base activity, and
 * adds face-beauty video processing, gift sending, prop and low-balance banners, and match-flow
 * countdowns. initView reads the launch intent (outgoing, incoming or resumed) and builds the
 * layout through updateCallLayout. It then asks for permissions, and once they are granted
 * setupIntent starts or binds the call session. After that, base-class callbacks (onCallOutgoing,
 * onRemoteUserJoined, onFirstRemoteVideoFrame, onCallConnected, onMediaTypeChanged,
 * onCallDisconnected) swap views as the call moves on. For video, setupBeautyAndSensor hooks every
 * local camera frame into FURenderer, and the accelerometer feeds it a rotation. Server calls are
 * RxHttp requests awaited in lifecycleScope coroutines, and EventBus events bring gifts, props,
 * balance warnings and violation notices into the screen.
 */
package com.example.myapplication.mvvm.view.message

import android.Manifest
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import base.ActivityConfig
import beauty.BeautyConfig
import beauty.BeautyStorage
import beauty.FURenderer
import cn.rongcloud.rtc.api.RCRTCEngine
import cn.rongcloud.rtc.api.stream.RCRTCVideoView
import cn.rongcloud.rtc.audioroute.RCAudioRouteType
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.LogUtils
import com.tahxzy.cdniacda.R as AppR
import com.example.myapplication.local.table.SysGiftDataItemListBean
import com.example.myapplication.manager.DialogManager
import com.example.myapplication.mvvm.model.HomePageData
import com.example.myapplication.mvvm.model.MatchData
import com.example.myapplication.mvvm.model.event.ChatTimeLessEvent
import com.example.myapplication.mvvm.model.event.MatchEvent
import com.example.myapplication.mvvm.model.event.SendGiftEvent
import com.example.myapplication.mvvm.model.event.UsePropEvent
import com.example.myapplication.mvvm.model.event.VideoViolationEvent
import com.example.myapplication.mvvm.view.beauty.FaceBeautyData
import com.example.myapplication.mvvm.view.beauty.FaceBeautyDataFactory
import com.example.myapplication.mvvm.view.beauty.FaceBeautySource
import com.example.myapplication.utils.RxTimer
import com.faceunity.core.entity.FUBundleData
import com.faceunity.core.enumeration.CameraFacingEnum
import com.faceunity.core.enumeration.FUAIProcessorEnum
import com.faceunity.core.enumeration.FUAITypeEnum
import com.faceunity.core.enumeration.FUInputTextureEnum
import com.faceunity.core.faceunity.FURenderKit
import com.faceunity.core.model.facebeauty.FaceBeauty
import com.faceunity.ui.control.FaceBeautyControlView
import com.opensource.svgaplayer.SVGAImageView
import dialog.GiftDialog
import dialog.GiftListener
import dialog.RechargeDialog
import facekit.AiKit
import helper.AppHelper
import app.common.AppState
import app.common.CommonDialogs
import app.common.DialogListener
import app.common.getErrorCode
import app.common.parseErrorDetail
import app.common.showMessage
import app.common.toUserMessage
import helper.JsonHelper
import com.blankj.utilcode.util.TimeUtils
import app.network.RxHttp
import io.rong.callkit.BaseCallActivity
import io.rong.callkit.CallFloatBoxView
import io.rong.callkit.R
import io.rong.callkit.RongCallAction
import io.rong.callkit.RongCallKit
import io.rong.callkit.util.BluetoothUtil
import io.rong.callkit.util.CallKitUtils
import io.rong.callkit.util.DefaultPushConfig
import io.rong.callkit.util.HeadsetInfo
import io.rong.callkit.util.RingingMode
import io.rong.callkit.util.RongCallPermissionUtil
import io.rong.calllib.ReportUtil
import io.rong.calllib.RongCallClient
import io.rong.calllib.RongCallCommon.CallDisconnectedReason
import io.rong.calllib.RongCallCommon.CallMediaType
import io.rong.calllib.RongCallSession
import io.rong.calllib.message.CallSTerminateMessage
import io.rong.common.RLog
import io.rong.imkit.IMCenter
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imkit.widget.FullScreenVideoView
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.UserInfo
import java.util.Locale
import kotlin.math.abs
import kotlinx.coroutines.launch
import listener.FaceBeautyRendererListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import player.VoicePlayer
import rxhttp.wrapper.param.toAwaitResponse
import stack.ActivityStack
import store.SysGiftHelper
import user.UserManager

/**
 * Call screen that is also its own Handler callback, used to hide the connected controls after a
 * delay, and its own accelerometer listener, used to set the beauty renderer's rotation. Most view
 * fields are assigned in initView and later dereferenced with !!, so no method that touches them
 * may run before initView has passed the RongCallClient null check and the findViewById block.
 */
class SingleCallActivity() : BaseCallActivity(), Handler.Callback, SensorEventListener {
    /**
     * The live session. It is taken from the intent for incoming calls and from RongCallClient for
     * resumed ones, and it is overwritten by onCallOutgoing, onCallConnected and the float-box
     * callbacks. Several methods dereference it with !!, so they assume a session already exists.
     */
    private var callSession: RongCallSession? = null
    private var inflater: LayoutInflater? = null
    /**
     * Holds the full-screen video. While dialing this is the local preview; once the first remote
     * frame arrives it is the remote view. Tapping the small window swaps SurfaceViews between the
     * two containers.
     */
    var largePreviewContainer: RelativeLayout? = null
    var smallPreviewContainer: FrameLayout? = null
    /**
     * Its contents are replaced wholesale by a freshly inflated button bar whenever the call state
     * changes. Button lookups must therefore go through this container after each swap, not
     * through a view reference kept from earlier.
     */
    var bottomButtonContainer: FrameLayout? = null
    var connectionStateText: TextView? = null
    var userInfoContainer: LinearLayout? = null
    /**
     * True while the connected overlay (user info plus button bar) is showing. The tap handlers
     * read it to choose between showConnectedControls and hideConnectedControls.
     */
    private var isConnectedLayoutShown = false
    private var localVideo: SurfaceView? = null
    /**
     * Speaker state. It is saved as "handFree" in the float-box bundle, restored from there, and
     * applied again by onCallConnected for audio calls.
     */
    private var isSpeakerOn = false
    /**
     * True when local audio is off. It survives layout swaps and float-box restores because each
     * new button bar sets its mute button's selected state from this value.
     */
    private var isMuted = false
    /**
     * When true, the result of a permission request is reported back to RongCallClient
     * (onPermissionGranted or onPermissionDenied) instead of starting the call through
     * setupIntent.
     */
    var checkPermissions: Boolean = false
    /**
     * User id of the other party. Gift requests, home-page fetches, call records and event
     * filtering all key on it.
     */
    private var targetUserId: String? = null
    /**
     * Set while reported send loss is above networkLossThreshold. Together with hasReceiveLoss it
     * keeps hideConnectingRunnable from hiding the connection text.
     */
    private var hasSendLoss = false
    private var hasReceiveLoss = false
    /**
     * Result of GetHomePage for the peer. At disconnect, matched calls prefer its remark name,
     * name and head URL over the cached Rong user info.
     */
    private var homePageData: HomePageData? = null
    private var beautyRenderer: FURenderer? = null
    private var mediaType: CallMediaType? = null
    private var beautyDataFactory: FaceBeautyDataFactory? = null
    private var beautyData: FaceBeautyData? = null
    private var sensorManager: SensorManager? = null
    /**
     * While true, the frame listener returns frames untouched. pauseRendering sets it and onResume
     * clears it.
     */
    private var isRenderPaused = false
    /**
     * Read only once, when framesToSkip below is initialised, so changing it later has no effect
     * on the skip count.
     */
    private var initialFrameSkipValue = 0
    private var chatTimeLeftTimer: RxTimer? = null
    private var rootView: FrameLayout? = null
    private var beautyControlView: FaceBeautyControlView? = null
    private var giftEffectView: GiftEffectView? = null
    private var cameraButton: LinearLayout? = null
    /**
     * Set by showRemoteVideo. For incoming video, taps on the call area toggle the controls only
     * after this is true.
     */
    private var isRemoteConnected = false
    private var beautyButton: LinearLayout? = null
    private var noMoneyLayout: RelativeLayout? = null
    private var tipText: TextView? = null
    /**
     * Parsed from an incoming session's extra. When non-null the call is treated as matched: the
     * answer button is hidden, a countdown accepts automatically, and hanging up asks for
     * confirmation first.
     */
    private var matchData: MatchData? = null
    /**
     * One-shot 30 s timer started in onCallConnected. The first tracked face cancels it; if it
     * fires it reports a missing face.
     */
    private var connectTimeoutTimer: RxTimer? = null
    /**
     * Seconds left in the low-balance banner. The 1 s interval timer in the ChatTimeLessEvent
     * handler counts it down.
     */
    private var remainingTime = 0
    /**
     * Latest face count reported by the renderer's tracking callback. onCallConnected only arms
     * the face timer while it is zero.
     */
    private var faceCount = 0
    /**
     * Auto-accept countdown for matched incoming calls. onDestroy cancels it so it cannot accept
     * after the screen is gone.
     */
    private var matchCountdown: CountDownTimer? = null
    /**
     * Outgoing-side flag from the intent. setupIntent uses it to send "isInviteCall" as the call
     * extra.
     */
    private var isInviteCall = false
    /**
     * Incoming-side flag, set when the session extra equals "isInviteCall". It changes the accept
     * request built in canAcceptCall.
     */
    private var isInviteFlow = false
    /**
     * Hides the hang-up button in the connected controls. It is set for an anchor's outgoing
     * matched video call and cleared once remote video is shown.
     */
    private var hideHangUp = false
    private var svgaView: SVGAImageView? = null
    private var videoView: FullScreenVideoView? = null
    /**
     * Together with the next three fields, filled by onRemoteUserJoined and consumed by
     * onFirstRemoteVideoFrame. The remote view is only put on screen once its first frame arrives,
     * which is after the join.
     */
    private var remoteMediaType: CallMediaType? = null
    private var remoteUserType = 0
    private var remoteSurfaceView: SurfaceView? = null
    private var remoteUserId: String? = null

    @Volatile
    private var isFrameFilterPaused = false
    /**
     * 0 means a normal call. Incoming matched calls set it to 3 (audio) or 4 (video) in initView.
     * An outgoing matched call gets it from the intent and sends it inside MatchData.
     */
    private var matchType = 0
    private var propCountdownTimer: CountDownTimer? = null

    private val logTag = "VoIPSingleActivity"
    /**
     * Loss rates strictly above this mark a direction as lossy: 21 sets the flag, 20 clears it.
     */
    private val networkLossThreshold = 20
    /**
     * Handler message code that hides the connected controls. It is posted 5000 ms after the
     * controls are shown and removed when the call switches to audio.
     */
    private val msgHideControls = 1

    // Number of incoming frames passed through before beauty output is applied
    private var framesToSkip = initialFrameSkipValue
    /**
     * Front camera facing. It is not referenced in this class.
     */
    private val cameraFacing = CameraFacingEnum.CAMERA_FRONT
    /**
     * Hides the connection-state text only while neither send nor receive loss is above the
     * threshold, so the text stays up on a poor network.
     */
    private val hideConnectingRunnable = Runnable {
        if (!hasSendLoss && !hasReceiveLoss) {
            connectionStateText!!.visibility = View.GONE
        }
    }
    /**
     * Controls when the render listener is attached: it happens on the next frame that is
     * processed. pauseRendering sets this back to true so a later resume attaches the listener
     * again.
     */
    private var isFirstFrame = true

    /**
     * Callbacks from FURenderer. They are attached lazily, on the first frame the video listener
     * processes, rather than at setup.
     */
    private val beautyRendererListener = object : FaceBeautyRendererListener {
        // status carries the tracked face count. Seeing any face while the 30 s timer is armed
        // cancels the timer, so upVideoFaceCheck does not run for that call.
        override fun onTrackStatusChanged(type: FUAIProcessorEnum, status: Int) {
            Log.e(logTag, "onTrackStatusChanged: 人脸数: $status")
            faceCount = status
            if (faceCount > 0 && connectTimeoutTimer != null) {
                connectTimeoutTimer?.cancel()
                connectTimeoutTimer = null
            }
        }

        // Binds the beauty data factory to the renderer once the renderer is prepared, so panel
        // values reach the current renderer.
        override fun onPrepare() {
            beautyDataFactory?.bindCurrentRenderer()
            Log.e(logTag, "mFURendererListener: onPrepare: ")
        }

        // Logs frame rate and call time with two decimals, for example 29.97.
        override fun onFpsChanged(fps: Double, callTime: Double) {
            Log.d(
                logTag,
                "onFpsChanged FPS: " + String.format(Locale.getDefault(), "%.2f", fps) +
                        ", callTime: " + String.format("%.2f", callTime)
            )
        }

        // Unregisters the video frame observer when the renderer is released, so frames stop
        // reaching a released renderer.
        override fun onRelease() {
            RongCallClient.getInstance().unregisterVideoFrameObserver()
        }
    }

    /**
     * Handed to FaceBeautyDataFactory. Its enable callback performs no action here.
     */
    var beautyDataListener: FaceBeautyDataFactory.FaceBeautyListener =
        object : FaceBeautyDataFactory.FaceBeautyListener {
            override fun onFaceBeautyEnable(enable: Boolean) {
            }
        }

    /**
     * Name of the most recent prop used on this peer. It goes into the terminate message extra and
     * the matched-call MatchEvent at disconnect.
     */
    private var usePropName = ""

    /**
     * Video-only setup, called from initView. It configures the shared FURenderer for
     * common-texture input with mirroring, binds a new data factory to the already-found control
     * panel, starts the accelerometer, loads the face AI processor and beauty bundle, and installs
     * the per-frame hook. beautyControlView must be looked up before this runs; otherwise the ?.
     * calls skip the binding and the panel never controls the factory.
     */
    fun setupBeautyAndSensor() {
        beautyRenderer = FURenderer.getInstance()
        beautyRenderer?.setInputTextureType(FUInputTextureEnum.FU_ADM_FLAG_COMMON_TEXTURE)
        beautyRenderer?.setMirror(true)
        beautyDataFactory = FaceBeautyDataFactory(beautyDataListener)
        beautyData = FaceBeautyData()
        beautyControlView?.bindDataFactory(beautyDataFactory!!)
        beautyControlView?.setResetButton(false)
        // Registered at normal delay. onDestroy unregisters it; onSensorChanged turns the readings
        // into renderer rotation.
        sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val sensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        sensorManager?.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL)
        AiKit.getInstance().loadAIProcessor(BeautyConfig.BUNDLE_AI_FACE, FUAITypeEnum.FUAITYPE_FACEPROCESSOR)
        val faceBeauty = FaceBeauty(FUBundleData(BeautyConfig.BUNDLE_FACE_BEAUTIFICATION))
        FURenderKit.getInstance().faceBeauty = faceBeauty

        // Runs for every captured frame and returns the frame to send. Paused rendering passes the
        // frame through unchanged. Otherwise the frame's rotation is applied and processFrame runs
        // before the skip check, so skipped frames still go through the renderer and only its
        // output is discarded.
        RongCallClient.getInstance().registerVideoFrameListener {
            if (isRenderPaused) {
                return@registerVideoFrameListener it
            }
            // Attaches the renderer listener on the first processed frame after setup, or after
            // pauseRendering has re-armed isFirstFrame.
            if (isFirstFrame) {
                isFirstFrame = false
                beautyRenderer?.setRenderListener(beautyRendererListener)
            }
            beautyRenderer?.onRotation(it.rotation)
            val output = beautyRenderer?.processFrame(it.data, it.width, it.height)

            // Example: with framesToSkip at 2, the first two frames keep their original data and
            // the counter drops to 0; from the third frame on, the beauty buffer replaces the
            // data. While isFrameFilterPaused is true, every frame keeps its original data.
            if (framesToSkip > 0 || isFrameFilterPaused) {
                framesToSkip--
                return@registerVideoFrameListener it
            }

            // If the renderer returns no output, image or buffer, the original frame data stays in
            // place.
            output?.image?.buffer?.let { processedData ->
                it.data = processedData
            }
            it
        }
    }

    /**
     * Acts only once, while a renderer exists. It pauses the renderer and re-arms isFirstFrame.
     * onCallDisconnected calls it; onResume clears the flag so frames are processed again.
     */
    fun pauseRendering() {
        if (!isRenderPaused) {
            if (beautyRenderer != null) {
                beautyRenderer?.onPause()
                isRenderPaused = true
                isFirstFrame = true
            }
        }
    }

    /**
     * Asks the server whether this user may answer, and accepts only if the request succeeds.
     * Before accepting it stops the intro video and voice so they do not play over the call. On
     * failure the error code opens a verification dialog, or for 4013 a RechargeDialog; any other
     * code shows the parsed server detail if there is one. The answer button and the match
     * countdown's finish both call this.
     */
    private fun canAcceptCall(session: RongCallSession) {
        lifecycleScope.launch {
            val request = if (!isInviteFlow) {
                // Worked values: matchType 0 with audio sends "1" and with video sends "2". Any
                // other matchType sends "3" for audio and "4" for video. Incoming matched calls
                // have matchType set to 3 or 4 in initView, so they send 3 or 4.
                val mediaTypeValue = if (matchType == 0) {
                    if (session.mediaType == CallMediaType.AUDIO) "1" else "2"
                } else {
                    if (session.mediaType == CallMediaType.AUDIO) "3" else "4"
                }
                RxHttp.postEncryptV("CallMessageAudioVideo")
                    .add("media_type", mediaTypeValue)
                    .add("to_uid", session.callerUserId)
                    .add("is_caller", "2")
            } else {
                // Invite-flow calls always send media_type 2 and mark the origin as home_page,
                // whatever the session's media type.
                RxHttp.postEncryptV("CallMessageAudioVideo")
                    .add("media_type", 2)
                    .add("to_uid", session.callerUserId)
                    .add("is_caller", "2")
                    .add("from", "home_page")
            }
            runCatching {
                request.toAwaitResponse<String>().await()
            }.onSuccess {
                hideVideoViews()
                VoicePlayer.getInstance().stop()
                RongCallClient.getInstance().acceptCall(session.callId)
            }.onFailure { error ->
                when (error.getErrorCode()) {
                    "4063" -> CommonDialogs.showPersonVerifyDialog()
                    "4061" -> CommonDialogs.showNameVerifyDialog()
                    "4013" -> {
                        val dialog = RechargeDialog(true)
                        dialog.show(supportFragmentManager, "")
                    }
                    else -> error.parseErrorDetail()?.let { message ->
                        showMessage(message)
                    }
                }
            }
        }
    }

    /**
     * Called from onFirstRemoteVideoFrame and from onRestoreFloatBox. It always marks the remote
     * side as connected, re-shows the hang-up button and hides the connecting text. Only video
     * then puts the remote SurfaceView full screen, moves the local preview into the small window,
     * shows the beauty and camera buttons, and hides the bottom bar and user info so the video is
     * unobstructed.
     */
    fun showRemoteVideo(
        userId: String?,
        mediaType: CallMediaType?,
        userType: Int,
        surfaceView: SurfaceView?
    ) {
        isRemoteConnected = true
        hideHangUp = false
        connectionStateText!!.visibility = View.GONE
        if (mediaType == CallMediaType.VIDEO) {
            // Clears the dark call background so the full-screen video shows through.
            findViewById<View>(R.id.rc_voip_call_information)
                .setBackgroundColor(resources.getColor(android.R.color.transparent))
            largePreviewContainer!!.visibility = View.VISIBLE
            largePreviewContainer!!.removeAllViews()
            // The user id is stored as the view tag so a later swap can look up whose name to
            // show.
            surfaceView!!.tag = userId
            beautyButton!!.visibility = View.VISIBLE
            cameraButton!!.visibility = View.VISIBLE
            Log.v(logTag, "onRemoteUserJoined mLPreviewContainer.addView(remoteVideo)")
            largePreviewContainer!!.addView(surfaceView, mLargeLayoutParams)
            // A tap on the large video first closes the beauty panel if it is open, then toggles
            // the controls. Showing them schedules an automatic hide after 5 s.
            largePreviewContainer!!.setOnClickListener {
                Log.e("=========", "onClick")
                if (beautyControlView!!.visibility == View.VISIBLE) {
                    beautyControlView!!.visibility = View.GONE
                } else if (isConnectedLayoutShown) {
                    hideConnectedControls()
                } else {
                    showConnectedControls()
                    handler.sendEmptyMessageDelayed(msgHideControls, 5000L)
                }
            }
            smallPreviewContainer!!.visibility = View.VISIBLE
            smallPreviewContainer!!.removeAllViews()
            Log.d(logTag, "onRemoteUserJoined mLocalVideo != null=" + (localVideo != null))
            // localVideo is set in onCallConnected. If the remote frame arrives first, the small
            // window stays empty.
            if (localVideo != null) {
                // The local preview sits over the full-screen remote surface. Both z-order flags
                // are raised so the small SurfaceView is not drawn underneath it.
                localVideo!!.setZOrderMediaOverlay(true)
                localVideo!!.setZOrderOnTop(true)
                smallPreviewContainer!!.addView(localVideo)
            }
            // Tapping the small window swaps the two SurfaceViews. The view taken from the small
            // container becomes full screen with its z-order lowered, the other becomes small with
            // its z-order raised, and the caption is renamed after the user now full screen, found
            // through the view's tag. If either container lacks a SurfaceView child, the cast
            // throws and the swap is abandoned after logging.
            smallPreviewContainer!!.setOnClickListener {
                try {
                    val fullScreenSurfaceView = smallPreviewContainer!!.getChildAt(0) as SurfaceView
                    val smallSurfaceView = largePreviewContainer!!.getChildAt(0) as SurfaceView
                    largePreviewContainer!!.removeAllViews()
                    smallPreviewContainer!!.removeAllViews()
                    fullScreenSurfaceView.setZOrderOnTop(false)
                    fullScreenSurfaceView.setZOrderMediaOverlay(false)
                    largePreviewContainer!!.addView(fullScreenSurfaceView, mLargeLayoutParams)

                    smallSurfaceView.setZOrderOnTop(true)
                    smallSurfaceView.setZOrderMediaOverlay(true)
                    smallPreviewContainer!!.addView(smallSurfaceView)

                    if (fullScreenSurfaceView.tag != null && !TextUtils.isEmpty(fullScreenSurfaceView.tag.toString())) {
                        val fullScreenUserInfo = RongUserInfoManager.getInstance()
                            .getUserInfo(fullScreenSurfaceView.tag.toString())
                        val userNameText =
                            userInfoContainer!!.findViewById<TextView>(R.id.rc_voip_user_name)
                        if (fullScreenUserInfo != null) {
                            userNameText.text = CallKitUtils.nickNameRestrict(fullScreenUserInfo.name)
                        }
                    }
                } catch (e: Exception) {
                    LogUtils.d("异常：${e.message}")
                }
            }
            // The bottom bar and user info are hidden until the user taps the video.
            bottomButtonContainer!!.visibility = View.GONE
            userInfoContainer!!.visibility = View.GONE
        }
    }

    /**
     * Fetches the peer's home page data only to keep it for disconnect time; setupIntent calls it
     * for outgoing matched calls. Failures are ignored, which leaves homePageData null, and
     * onCallDisconnected then falls back to the cached Rong user info.
     */
    fun getHomeData() {
        lifecycleScope.launch {
            val request = RxHttp.postEncryptV("GetHomePage").add("toUid", targetUserId!!)
            runCatching {
                request.toAwaitResponse<HomePageData>().await()
            }.onSuccess { data ->
                homePageData = data
            }
        }
    }

    /**
     * Same request as above. It is used for matched incoming calls and also fills their layout: a
     * gender and age badge, then either the first voice intro with an SVGA animation for audio
     * calls, or the first video_call clip for video calls.
     */
    fun getHomeData(userInfoLayout: RelativeLayout) {
        lifecycleScope.launch {
            val request = RxHttp.postEncryptV("GetHomePage").add("toUid", targetUserId!!)
            runCatching {
                request.toAwaitResponse<HomePageData>().await()
            }.onSuccess { data ->
                homePageData = data
                val genderAndAge =
                    userInfoLayout.findViewById<TextView>(R.id.rc_voip_user_gender_and_age)
                genderAndAge.visibility = View.VISIBLE
                genderAndAge.text = data.age
                // A sex value of "1" selects the rc_gender_nan drawable; any other value selects
                // rc_gender_nv.
                genderAndAge.setBackgroundResource(
                    if ("1" == data.sex) R.drawable.rc_gender_nan else R.drawable.rc_gender_nv
                )
                if (mediaType == CallMediaType.AUDIO) {
                    // The descriptor list is split on commas and only the first entry is
                    // considered. It plays only if it contains the configured audio host.
                    val descs = data.audioDesc?.split(",")
                    if (descs != null && descs.isNotEmpty()) {
                        val url = descs[0]
                        if (url.contains(AppState.audioHost())) {
                            // The view is stored so the playback callbacks and hideVideoViews can
                            // reach it.
                            setSvgaView(userInfoLayout.findViewById(R.id.svga_voice))
                            VoicePlayer.getInstance().play(
                                this@SingleCallActivity,
                                url,
                                object : VoicePlayer.PlayListener {
                                    override fun onStart() {
                                        getSvgaView()?.startAnimation()
                                    }

                                    override fun onComplete() {
                                        getSvgaView()?.stopAnimation()
                                    }
                                }
                            )
                        }
                    }
                } else {
                    val heartBeats = data.video_call
                    videoView = findViewById(R.id.fsvv_video_match)
                    // The intro clip shows only when the list is non-empty and its first entry and
                    // that entry's content are non-empty. Every other case hides the video view.
                    if (heartBeats != null && heartBeats.isNotEmpty()) {
                        if (ObjectUtils.isNotEmpty(heartBeats[0])) {
                            if (ObjectUtils.isNotEmpty(heartBeats[0].content)) {
                                // Clears the background and hides the incoming backdrop and mask
                                // so the clip is visible.
                                findViewById<View>(R.id.rc_voip_call_information)
                                    .setBackgroundColor(resources.getColor(android.R.color.transparent))
                                userInfoContainer!!.findViewById<ImageView>(R.id.iv_icoming_backgroud).visibility =
                                    View.GONE
                                userInfoLayout
                                    .findViewById<View>(R.id.iv_large_preview_Mask).visibility = View.INVISIBLE
                                videoView?.visibility = View.VISIBLE
                                videoView?.setVideoURI(Uri.parse(heartBeats[0].content))
                                videoView?.setOnPreparedListener { mp ->
                                    mp.isLooping = false
                                    val videoWidth = mp.videoWidth
                                    val videoHeight = mp.videoHeight
                                    val dm = resources?.displayMetrics
                                    // Sizing example: a 720x1280 clip on a 1080 px-wide screen
                                    // gives aspectRatio 0.5625, width 1080 and height 1920.
                                    // Without display metrics the clip's own width is used. A zero
                                    // dimension skips resizing.
                                    if (videoHeight > 0 && videoWidth > 0) {
                                        val aspectRatio = videoWidth.toFloat() / videoHeight
                                        val width = dm?.widthPixels ?: mp.videoWidth
                                        val height = (width / aspectRatio).toInt()
                                        videoView?.changeVideoSize(width, height)
                                    }
                                }
                                videoView?.start()
                            } else {
                                videoView?.visibility = View.GONE
                            }
                        } else {
                            videoView?.visibility = View.GONE
                        }
                    } else {
                        videoView?.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Handles only the delayed hide-controls message. Returning false for any other code lets the
     * Handler fall back to its default handling.
     */
    override fun handleMessage(msg: Message): Boolean {
        if (msg.what == msgHideControls) {
            hideConnectedControls()
            return true
        }
        return false
    }

    /**
     * Main setup, in order: add the screen to the activity stack, block capture, subscribe to
     * EventBus, and leave if RongCallClient is gone. Then find the views and parse the intent by
     * call action. Next, stop if the call can no longer continue, then build the layout and
     * request permissions; setupIntent runs here only when permissions are already granted,
     * otherwise the permission callbacks run it. Finally, set up beauty for video and wire taps on
     * the call area.
     */
    public override fun initView() {
        super.initView()
        ActivityStack.getInstance().addActivity(this)
        // FLAG_SECURE keeps the call window out of screenshots, screen recordings and non-secure
        // displays.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        // Guarded because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Finishes before any view lookup, so none of the !! view fields are touched in this case.
        if (RongCallClient.getInstance() == null) {
            Log.i("AudioPlugin", "音视频请求权限时，用户在设置页面取消权限，导致应用重启，退出当前activity")
            finish()
            return
        }
        largePreviewContainer = findViewById(R.id.rc_voip_call_large_preview)
        smallPreviewContainer = findViewById(R.id.rc_voip_call_small_preview)
        bottomButtonContainer = findViewById(R.id.rc_voip_btn)
        userInfoContainer = findViewById(R.id.rc_voip_user_info)
        connectionStateText = findViewById(R.id.rc_tv_connection_state)
        beautyControlView = findViewById(R.id.face_beauty)
        rootView = findViewById(R.id.root_view)
        giftEffectView = GiftEffectView(this)
        rootView?.addView(giftEffectView)
        cameraButton = findViewById(R.id.img_camera)
        beautyButton = findViewById(R.id.img_beauty)
        // The beauty button toggles the panel, and opening the panel also hides the connected
        // controls so they do not overlap it.
        beautyButton!!.setOnClickListener {
            if (beautyControlView?.visibility == View.VISIBLE) {
                beautyControlView?.visibility = View.GONE
            } else {
                beautyControlView?.visibility = View.VISIBLE
                hideConnectedControls()
            }
        }

        val sessionId: String
        checkPermissions = intent.getBooleanExtra("checkPermissions", false)
        val action = intent.getStringExtra("callAction")
        // callAction must be present in the intent and must be the exact enum name that valueOf
        // expects.
        val callAction = RongCallAction.valueOf(action!!)
        matchType = intent.getIntExtra("matchType", 0)
        isInviteCall = intent.getBooleanExtra("is_invite_call", false)

        // An outgoing call takes its media type from the intent action. For an anchor's outgoing
        // matched video call, the hang-up button is hidden in the connected controls.
        if (callAction === RongCallAction.ACTION_OUTGOING_CALL) {
            if (intent.action == "io.rong.intent.action.voip.SINGLEAUDIO") {
                mediaType = CallMediaType.AUDIO
            } else {
                mediaType = CallMediaType.VIDEO
                if (matchType != 0 && AppState.isAnchor()) {
                    hideHangUp = true
                }
            }
            // An outgoing call has no session yet, so an empty id is checked below.
            sessionId = ""
        } else if (callAction === RongCallAction.ACTION_INCOMING_CALL) {
            callSession = intent.getParcelableExtra("callSession")
            mediaType = callSession!!.mediaType
            sessionId = callSession!!.callId
            val extra = callSession!!.extra
            // The session extra selects the flow. The string "isInviteCall" marks the invite flow
            // and posts MatchEvent(6). Any other non-empty extra is parsed as MatchData: the call
            // becomes matched with matchType 3 or 4, and MatchEvent(4) is posted with 1 for audio
            // or 2 for video plus the target. An empty extra posts MatchEvent(6).
            if (!TextUtils.isEmpty(extra)) {
                if (extra == "isInviteCall") {
                    isInviteFlow = true
                    EventBus.getDefault().post(MatchEvent(6))
                } else {
                    matchData = JsonHelper.fromJson(extra, MatchData::class.java)
                    targetUserId = callSession!!.targetId
                    matchType = if (mediaType == CallMediaType.AUDIO) 3 else 4
                    val eventMediaType = if (mediaType == CallMediaType.AUDIO) 1 else 2
                    EventBus.getDefault().post(MatchEvent(4, eventMediaType, targetUserId!!))
                }
            } else {
                EventBus.getDefault().post(MatchEvent(6))
            }
        } else {
            // For a resumed call, the session is taken from the client; without one, an empty id
            // is checked below.
            callSession = RongCallClient.getInstance().callSession
            if (callSession != null) {
                mediaType = callSession!!.mediaType
                sessionId = callSession!!.callId
            } else {
                sessionId = ""
            }
        }
        // Stops here if the hang-up for this session has already been received.
        if (!RongCallClient.getInstance().canCallContinued(sessionId)) {
            RLog.w(logTag, "Already received hangup message before, finish current activity")
            ReportUtil.libStatus(ReportUtil.TAG.ACTIVITYFINISH, "reason", "canCallContinued not")
            finish()
            return
        }
        // A null media type means no session could be found. The screen then closes and the float
        // box is hidden so it does not reappear.
        if (mediaType != null) {
            inflater = LayoutInflater.from(this)
            updateCallLayout(mediaType!!, callAction)
            // Request code 100 is the one matched in onActivityResult and
            // onRequestPermissionsResult.
            if (requestCallPermissions(mediaType, 100)) {
                setupIntent()
            }
        } else {
            RLog.w(logTag, "remote already hangup, finish current activity")
            setShouldShowFloat(false)
            CallFloatBoxView.hideFloatBox()
            finish()
        }

        // The panel starts hidden for both media types; only video gets the renderer and sensor
        // set up.
        if (mediaType == CallMediaType.VIDEO) {
            beautyControlView?.visibility = View.GONE
            setupBeautyAndSensor()
        } else {
            beautyControlView?.visibility = View.GONE
        }

        // Beauty and camera buttons show up front only for outgoing video. For incoming video they
        // appear once showRemoteVideo runs.
        if (mediaType == CallMediaType.VIDEO) {
            if (callAction === RongCallAction.ACTION_OUTGOING_CALL) {
                beautyButton!!.visibility = View.VISIBLE
                cameraButton!!.visibility = View.VISIBLE
            } else {
                beautyButton!!.visibility = View.GONE
                cameraButton!!.visibility = View.GONE
            }
        } else {
            beautyButton!!.visibility = View.GONE
            cameraButton!!.visibility = View.GONE
        }
        // Taps on the call area matter only for video. An open beauty panel is closed first. For
        // incoming calls, the controls toggle only after the remote side connects. For outgoing
        // calls they toggle at any time, but the 5 s auto-hide is scheduled only once the remote
        // side is connected.
        findViewById<View>(R.id.rc_voip_call_information)
            .setOnClickListener {
                if (mediaType == CallMediaType.VIDEO) {
                    if (beautyControlView != null && beautyControlView!!.visibility == View.VISIBLE) {
                        beautyControlView?.visibility = View.GONE
                    } else if (callAction == RongCallAction.ACTION_INCOMING_CALL) {
                        if (isRemoteConnected) {
                            if (isConnectedLayoutShown) {
                                hideConnectedControls()
                            } else {
                                showConnectedControls()
                                handler.sendEmptyMessageDelayed(msgHideControls, 5000L)
                            }
                        }
                    } else if (isConnectedLayoutShown) {
                        hideConnectedControls()
                    } else {
                        showConnectedControls()
                        if (isRemoteConnected) {
                            handler.sendEmptyMessageDelayed(msgHideControls, 5000L)
                        }
                    }
                }
            }

        showNoMoneyTip()
    }

    /**
     * Shown for the 4016 error from a gift send. Both dialog callbacks have no action of their
     * own.
     */
    private fun showExcessiveGiftDialog() {
        CommonDialogs.showCommonDialog(
            title = getString(AppR.string.text_tips),
            content = getString(AppR.string.excessive_gift_consumption),
            listener = object : DialogListener { override fun sure() {}
                override fun cancel() {} }
        )
    }

    /**
     * Sends a gift from the user's bag to uid. The result handling is shared with sendGift through
     * onGiftSent.
     */
    fun sendGiftFromBag(dialog: GiftDialog, uid: String, giftId: Int, giftNum: Int) {
        lifecycleScope.launch {
            val request = RxHttp.postEncryptV("SendBagGiftToUser")
                .add("to_uid", uid)
                .add("gift_id", giftId)
                .add("gift_num", giftNum)
            onGiftSent(dialog, giftId, runCatching { request.toAwaitResponse<String>().await() })
        }
    }

    /** 送礼结果：成功播放礼物特效并关闭面板；余额不足去充值，VIP 专享礼物、礼物消费过多弹对应提示 */
    private fun onGiftSent(dialog: GiftDialog, giftId: Int, result: Result<String>) {
        // The SendGiftEvent is posted with the peer as target and the current user as sender. This
        // screen's own subscriber then plays the SVGA effect, and other subscribers may act on it
        // as well.
        result.onSuccess {
            EventBus.getDefault().post(SendGiftEvent(targetUserId!!, UserManager.getUserId(), giftId))
            dialog.dismiss()
        }.onFailure { error ->
            when (error.getErrorCode()) {
                "4013" -> RechargeDialog(true).show(supportFragmentManager, "")
                "4015" -> showVipDialog()
                "4016" -> showExcessiveGiftDialog()
                else -> showMessage(error.toUserMessage())
            }
        }
    }

    fun setSvgaView(svgaView: SVGAImageView?) {
        this.svgaView = svgaView
    }

    /**
     * The user id is passed as the USER_ID argument. Both send callbacks do nothing when there is
     * no target or the target is the current user.
     */
    fun showGiftDialog(userId: String?) {
        val dialog = GiftDialog()
        val bundle = Bundle()
        bundle.putString("USER_ID", userId)
        dialog.setArguments(bundle)
        dialog.setGiftListener(object : GiftListener {
            override fun onSendGift(
                giftDialog: GiftDialog,
                giftStr: SysGiftDataItemListBean,
                giftNum: String,
                sendUserId: String,
                sendGiftName: String,
                z: Boolean
            ) {
                if (ObjectUtils.isNotEmpty(targetUserId) &&
                    !ObjectUtils.equals(targetUserId, UserManager.getUserId())
                ) {
                    // giftNum arrives as a string and is converted to Int before the request.
                    sendGift(giftDialog, giftStr.gift_id, giftNum.toInt(), z)
                }
            }

            override fun onSendBagGift(
                giftDialog: GiftDialog,
                giftStr: SysGiftDataItemListBean,
                giftNum: Int,
                sendUserId: String,
                sendGiftName: String
            ) {
                LogUtils.d("giftNum = $giftNum ${giftStr.gift_name} ${giftStr.coins} $sendGiftName  $sendUserId")
                if (ObjectUtils.isNotEmpty(targetUserId) &&
                    !ObjectUtils.equals(targetUserId, UserManager.getUserId())
                ) {
                    // Bag gifts are always addressed to targetUserId, not to the sendUserId
                    // reported by the dialog.
                    sendGiftFromBag(giftDialog, targetUserId ?: "", giftStr.gift_id, giftNum)
                }
            }

            override fun onCancel() {
            }

            override fun onDismiss() {
            }
        })
        dialog.show(supportFragmentManager, null)
    }

    /**
     * Shown for the 4015 error from a gift send. Its confirm text comes from go_activate, and both
     * callbacks have no action of their own.
     */
    private fun showVipDialog() {
        CommonDialogs.showCommonDialog(
            title = getString(AppR.string.text_tips),
            content = "VIP专享礼物。是否前往开通？",
            confirmText = getString(AppR.string.go_activate),
            listener = object : DialogListener { override fun sure() {}
                override fun cancel() {} }
        )
    }

    /**
     * Shown only after the server accepts a no-face report from upVideoFaceCheck.
     */
    private fun showViolationDialog() {
        CommonDialogs.showCommonDialog(
            title = getString(AppR.string.text_tips),
            content = "系统检测存在不露脸行为，请注意规范行为，累计三次，将取消视频陪聊权利。情节严重者，将进行封号处理！",
            listener = object : DialogListener { override fun sure() {}
                override fun cancel() {} }
        )
    }

    /**
     * Inflates a fresh connected button bar on every call, so the mute state is re-applied from
     * isMuted and the hang-up button's visibility from hideHangUp. The hand-free button is shown
     * and the bar's camera button is hidden. The bar then replaces whatever the container held.
     */
    fun showConnectedControls() {
        isConnectedLayoutShown = true
        userInfoContainer!!.visibility = View.VISIBLE
        userInfoContainer!!.findViewById<View>(R.id.rc_voip_call_minimize).visibility = View.VISIBLE
        bottomButtonContainer!!.visibility = View.VISIBLE
        val connectedButtonsLayout = inflater?.inflate(
            R.layout.rc_voip_call_bottom_connected_button_layout,
            null
        ) as LinearLayout
        connectedButtonsLayout.findViewById<View>(R.id.rc_voip_call_mute).isSelected = isMuted
        connectedButtonsLayout.findViewById<View>(R.id.rc_voip_handfree).visibility = View.VISIBLE
        connectedButtonsLayout.findViewById<View>(R.id.rc_voip_camera).visibility = View.GONE
        connectedButtonsLayout.findViewById<RelativeLayout>(R.id.rl_rc_voip_call_hang_up)
            ?.apply {
                visibility = if (hideHangUp) View.GONE else View.VISIBLE
            }
        bottomButtonContainer!!.removeAllViews()
        bottomButtonContainer!!.addView(connectedButtonsLayout)
        findViewById<View>(R.id.rc_voip_audio_chat).visibility = View.GONE
    }

    /**
     * Runs when the 30 s no-face timer fires. It reports the session and shows the violation
     * dialog if the server accepts the report. It does nothing without a target or a session;
     * errors are ignored.
     */
    private fun upVideoFaceCheck() {
        if (ObjectUtils.isNotEmpty(targetUserId) && ObjectUtils.isNotEmpty(callSession)) {
            lifecycleScope.launch {
                val request = RxHttp.postEncryptV("ReportAudioVideoFace")
                    .add("session_id", callSession?.sessionId)
                runCatching {
                    request.toAwaitResponse<Any>().await()
                }.onSuccess {
                    showViolationDialog()
                }
            }
        }
    }

    /**
     * Sends a purchased gift to the current target. Unlike sendGiftFromBag, the recipient is
     * always read from targetUserId.
     */
    private fun sendGift(dialog: GiftDialog, giftId: Int, giftNum: Int, z: Boolean) {
        lifecycleScope.launch {
            val request = RxHttp.postEncryptV("SendGiftToUser")
                .add("to_uid", targetUserId)
                .add("gift_id", giftId)
                .add("gift_num", giftNum)
            onGiftSent(dialog, giftId, runCatching { request.toAwaitResponse<String>().await() })
        }
    }

    /**
     * Any pending hide message is not removed, so a late message only hides the controls again.
     */
    fun hideConnectedControls() {
        isConnectedLayoutShown = false
        userInfoContainer!!.visibility = View.GONE
        bottomButtonContainer!!.visibility = View.GONE
        findViewById<View>(R.id.rc_voip_audio_chat).visibility = View.GONE
    }

    /**
     * Rebuilds the screen as an audio call after a switch from video. It clears and hides both
     * video containers, restores the dark background, installs the incoming audio info layout with
     * its timer, loads the name and either the portrait or the large background, installs a fresh
     * connected bar, forces the speaker off, and registers the pickup detector. callSession must
     * be set, because its media type is read with !!.
     */
    fun resetVideoViews() {
        largePreviewContainer!!.removeAllViews()
        largePreviewContainer!!.visibility = View.GONE
        smallPreviewContainer!!.removeAllViews()
        smallPreviewContainer!!.visibility = View.GONE
        findViewById<View>(R.id.rc_voip_call_information)
            .setBackgroundColor(resources.getColor(R.color.rc_voip_background_color))
        findViewById<View>(R.id.rc_voip_audio_chat).visibility = View.GONE
        val audioInfoLayout = inflater?.inflate(R.layout.rc_voip_audio_call_user_info_incoming, null)
        audioInfoLayout?.findViewById<TextView>(R.id.rc_voip_call_remind_info)?.visibility = View.GONE
        // The new layout's tv_setupTime view is handed to setupTime, so the timer shows in the
        // rebuilt layout.
        setupTime(audioInfoLayout?.findViewById<TextView>(R.id.tv_setupTime))
        userInfoContainer!!.removeAllViews()
        userInfoContainer!!.addView(audioInfoLayout)
        val userInfo = RongUserInfoManager.getInstance().getUserInfo(targetUserId)
        if (userInfo != null) {
            userInfoContainer!!.findViewById<TextView>(R.id.rc_voip_user_name).text =
                CallKitUtils.nickNameRestrict(userInfo.name)
            // onMediaTypeChanged sets the session to audio only when the remote side switched.
            // Otherwise the session may still say video here, and then the large background image
            // is used instead of the portrait.
            if (callSession!!.mediaType == CallMediaType.AUDIO) {
                val portraitView = userInfoContainer?.findViewById<ImageView>(R.id.rc_voip_user_portrait)
                if (portraitView != null) {
                    RongCallKit.getKitImageEngine().loadPortrait(
                        baseContext,
                        userInfo.portraitUri,
                        R.drawable.rc_default_portrait,
                        portraitView
                    )
                }
            } else {
                val largePreview = userInfoContainer?.findViewById<ImageView>(R.id.iv_large_preview)
                largePreview?.visibility = View.VISIBLE
                RongCallKit.getKitImageEngine().loadBg(
                    baseContext,
                    userInfo.portraitUri,
                    R.drawable.rc_default_portrait,
                    largePreview
                )
            }
        }
        userInfoContainer!!.visibility = View.VISIBLE
        userInfoContainer!!.findViewById<View>(R.id.rc_voip_call_minimize).visibility = View.VISIBLE
        val connectedButtonsLayout =
            inflater?.inflate(R.layout.rc_voip_call_bottom_connected_button_layout, null)
        bottomButtonContainer!!.removeAllViews()
        bottomButtonContainer!!.addView(connectedButtonsLayout)
        bottomButtonContainer!!.visibility = View.VISIBLE
        // The speaker is turned off in both the stored flag and the client, and the hand-free
        // button is synced to match.
        isSpeakerOn = false
        RongCallClient.getInstance().setEnableSpeakerphone(false)
        bottomButtonContainer!!.findViewById<View>(R.id.rc_voip_handfree).isSelected = isSpeakerOn
        audioInfoLayout?.findViewById<ImageView>(R.id.iv_large_preview_Mask)?.visibility = View.VISIBLE
        val incomingBackground = userInfoContainer!!.findViewById<ImageView>(R.id.iv_icoming_backgroud)
        // The incoming backdrop is filled with the portrait only for audio sessions.
        if (userInfo != null && callSession!!.mediaType == CallMediaType.AUDIO) {
            RongCallKit.getKitImageEngine().loadBg(
                baseContext,
                userInfo.portraitUri,
                R.drawable.rc_default_portrait,
                incomingBackground
            )
            incomingBackground.visibility = View.VISIBLE
        }
        pickupDetector?.register(this)
    }

    /**
     * Sets the default banner text, which differs in review mode, and wires its close button. The
     * banner itself becomes visible only when a ChatTimeLessEvent arrives.
     */
    fun showNoMoneyTip() {
        noMoneyLayout = findViewById(R.id.lin_call_no_money)
        findViewById<View>(R.id.close_call_money).setOnClickListener {
            noMoneyLayout?.visibility = View.GONE
        }
        tipText = findViewById(R.id.tv_tip)
        if (AppState.isReviewMode()) {
            tipText?.text =
                "亲爱的用户：本平台始终倡导用户真实、诚信社交，在自愿、合理、合法的前提下友好互动。"
        } else {
            tipText?.text =
                "严禁低俗的聊天内容，严禁伪造任何应用不存在的功能（包括不限于礼物解锁联系方式等），向他人索取礼物"
        }
    }

    /**
     * Chooses the info layout and button bar for the media type and direction. Outgoing video uses
     * rc_voip_audio_call_user_info; every other case uses the incoming info layout with the mask
     * shown. Incoming calls replace the connected bar with the incoming bar and start ringing.
     * Matched incoming calls also hide the answer button and run a man_wait countdown that accepts
     * automatically. Both containers are replaced at the end, so lookups made earlier on the old
     * contents are stale.
     */
    fun updateCallLayout(mediaType: CallMediaType, callAction: RongCallAction) {
        // The connected bar is the default and stays in place for outgoing and resumed calls.
        var bottomLayout = inflater?.inflate(
            R.layout.rc_voip_call_bottom_connected_button_layout,
            null
        ) as LinearLayout
        val userInfoLayout: RelativeLayout
        if (mediaType != CallMediaType.AUDIO && callAction != RongCallAction.ACTION_INCOMING_CALL) {
            userInfoLayout =
                (inflater?.inflate(R.layout.rc_voip_audio_call_user_info, null) as RelativeLayout?)!!
            CallKitUtils.textViewShadowLayer(
                userInfoLayout.findViewById<TextView>(R.id.rc_voip_call_remind_info),
                this
            )
        } else {
            userInfoLayout =
                (inflater?.inflate(R.layout.rc_voip_audio_call_user_info_incoming, null) as RelativeLayout?)!!
            userInfoLayout.findViewById<View>(R.id.iv_large_preview_Mask).visibility = View.VISIBLE
        }
        // A call resumed while still dialing gets a disabled mute button.
        if (callAction == RongCallAction.ACTION_RESUME_CALL && CallKitUtils.isDial) {
            try {
                bottomLayout.findViewById<ImageView>(R.id.rc_voip_call_mute_btn).isEnabled = false
            } catch (e: Exception) {
                LogUtils.d("异常：${e.message}")
            }
        }
        if (callAction == RongCallAction.ACTION_OUTGOING_CALL) {
            bottomLayout.findViewById<RelativeLayout>(R.id.rc_voip_call_mute).visibility = View.VISIBLE
            bottomLayout.findViewById<ImageView>(R.id.rc_voip_call_mute_btn).isEnabled = true
            bottomLayout.findViewById<View>(R.id.rc_voip_handfree).visibility = View.VISIBLE
            // An outgoing matched call hides hang-up in the initial bar.
            if (matchType != 0) {
                bottomLayout.findViewById<RelativeLayout>(R.id.rl_rc_voip_call_hang_up)?.visibility =
                    View.GONE
            }
        }
        // Audio calls never show the video containers.
        if (mediaType == CallMediaType.AUDIO) {
            findViewById<View>(R.id.rc_voip_call_information)
                .setBackgroundColor(resources.getColor(R.color.rc_voip_background_color))
            largePreviewContainer!!.visibility = View.GONE
            smallPreviewContainer!!.visibility = View.GONE
            if (callAction == RongCallAction.ACTION_INCOMING_CALL) {
                bottomLayout = inflater?.inflate(
                    R.layout.rc_voip_call_bottom_incoming_button_layout,
                    null
                ) as LinearLayout
                bottomLayout.findViewById<ImageView>(R.id.rc_voip_call_answer_btn).background =
                    CallKitUtils.BackgroundDrawable(R.drawable.rc_voip_audio_answer_selector_new, this)
                val remindInfo = userInfoLayout.findViewById<TextView>(R.id.rc_voip_call_remind_info)
                CallKitUtils.textViewShadowLayer(remindInfo, this)
                remindInfo.setText(R.string.rc_voip_audio_call_inviting)
                onIncomingCallRinging(callSession)
                // Only matched incoming calls get the portrait link to the user's home page, the
                // countdown and the intro media.
                if (matchData != null) {
                    userInfoLayout.findViewById<View>(R.id.rc_voip_user_portrait).setOnClickListener {
                        val userInfo = RongUserInfoManager.getInstance().getUserInfo(targetUserId)
                        if (userInfo != null) {
                            AppHelper.openUserHome(this, userInfo.userId)
                        }
                    }
                    remindInfo.visibility = View.GONE
                    bottomLayout.findViewById<RelativeLayout>(R.id.rl_rc_voip_call_answer).visibility = View.GONE
                    bottomLayout.findViewById<TextView>(R.id.tv_pair_type_desc).text =
                        "匹配成功，即将开始语音通话..."
                    val countdownText = bottomLayout.findViewById<TextView>(R.id.tv_pair_countdown)
                    // Example with man_wait 5: the text starts at "5" and the timer runs 6000 ms.
                    // The first tick sees slightly under 6000 ms left, so integer division shows 5
                    // again. The count goes down from there, and onFinish accepts after about 6 s.
                    countdownText.text = AppHelper.getSysConfig().man_wait.toString()
                    val millis = (AppHelper.getSysConfig().man_wait + 1) * 1000L
                    matchCountdown = createMatchCountdown(countdownText, millis)
                    matchCountdown!!.start()
                    getHomeData(userInfoLayout)
                }
            }
        } else if (mediaType == CallMediaType.VIDEO && callAction == RongCallAction.ACTION_INCOMING_CALL) {
            findViewById<View>(R.id.rc_voip_call_information)
                .setBackgroundColor(resources.getColor(R.color.rc_voip_background_color))
            bottomLayout = inflater?.inflate(
                R.layout.rc_voip_call_bottom_incoming_button_layout,
                null
            ) as LinearLayout
            bottomLayout.findViewById<ImageView>(R.id.rc_voip_call_answer_btn).background =
                CallKitUtils.BackgroundDrawable(R.drawable.rc_voip_vedio_answer_selector_new, this)
            val remindInfo = userInfoLayout.findViewById<TextView>(R.id.rc_voip_call_remind_info)
            CallKitUtils.textViewShadowLayer(remindInfo, this)
            remindInfo.setText(R.string.rc_voip_video_call_inviting)
            onIncomingCallRinging(callSession)
            if (matchData != null) {
                userInfoLayout.findViewById<View>(R.id.rc_voip_user_portrait).setOnClickListener {
                    val userInfo = RongUserInfoManager.getInstance().getUserInfo(targetUserId)
                    if (userInfo != null) {
                        AppHelper.openUserHome(this, userInfo.userId)
                    }
                }
                remindInfo.visibility = View.GONE
                bottomLayout.findViewById<RelativeLayout>(R.id.rl_rc_voip_call_answer).visibility = View.GONE
                bottomLayout.findViewById<TextView>(R.id.tv_pair_type_desc).text =
                    "匹配成功，即将开始视频通话..."
                val countdownText = bottomLayout.findViewById<TextView>(R.id.tv_pair_countdown)
                countdownText.text = AppHelper.getSysConfig().man_wait.toString()
                val millis = (AppHelper.getSysConfig().man_wait + 1) * 1000L
                matchCountdown = createMatchCountdown(countdownText, millis)
                matchCountdown!!.start()
                getHomeData(userInfoLayout)
            }
        }
        // Containers are filled last, after every branch has settled on a layout.
        bottomButtonContainer!!.removeAllViews()
        bottomButtonContainer!!.addView(bottomLayout)
        userInfoContainer!!.removeAllViews()
        userInfoContainer!!.addView(userInfoLayout)
    }

    /**
     * Shows whole seconds left on each tick. When the countdown ends, the call is accepted
     * automatically through canAcceptCall unless the screen is already finishing.
     */
    private fun createMatchCountdown(countdownText: TextView, millis: Long): CountDownTimer {
        return object : CountDownTimer(millis, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                countdownText.text = (millisUntilFinished / 1000).toString()
            }

            override fun onFinish() {
                if (!isFinishing) {
                    callSession?.let { canAcceptCall(it) }
                }
            }
        }
    }

    /**
     * Only the caller reports the record. Status mapping: a local or remote hang-up gives 1, a
     * local or remote reject gives 3, a remote busy line gives 4, and every other reason gives 2.
     * Start and end times are sent in seconds by dividing milliseconds by 1000, so 5432 becomes 5.
     * Network errors are swallowed.
     */
    fun reportUserCallRecord(session: RongCallSession, reason: CallDisconnectedReason) {
        if (session.callerUserId == UserManager.getUserId()) {
            val status = if (reason == CallDisconnectedReason.REMOTE_HANGUP || reason == CallDisconnectedReason.HANGUP) {
                1
            } else if (reason == CallDisconnectedReason.REJECT || reason == CallDisconnectedReason.REMOTE_REJECT) {
                3
            } else if (reason == CallDisconnectedReason.REMOTE_BUSY_LINE) {
                4
            } else {
                2
            }
            lifecycleScope.launch {
                val request = RxHttp.postEncryptV("ReportUserCallRecord")
                    .add("call_type", if (mediaType == CallMediaType.AUDIO) "audio" else "video")
                    .add("status", status)
                    .add("start_time", session.startTime / 1000)
                    .add("end_time", session.endTime / 1000)
                    .add("duration", getTime(session.activeTime))
                    .add("dst_uid", targetUserId)
                runCatching {
                    request.toAwaitResponse<String>().await()
                }
            }
        }
    }

    fun getSvgaView(): SVGAImageView? {
        return svgaView
    }

    /**
     * Handles a return for request code 100. With permission now granted, it either reports to the
     * client or starts the call. Without it, it either reports the denial or closes the screen,
     * depending on checkPermissions.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 100) {
            if (RongCallPermissionUtil.checkPermissionByType(this, mediaType)) {
                if (checkPermissions) {
                    RongCallClient.getInstance().onPermissionGranted()
                } else {
                    setupIntent()
                }
            } else if (checkPermissions) {
                RongCallClient.getInstance().onPermissionDenied()
            } else {
                Log.i("AudioPlugin", "onActivityResult finish")
                finish()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Makes the status bar transparent once the window is attached, so the call background
        // runs under it.
        BarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.rc_voip_transparent))
    }

    /**
     * Called by the base class when the call connects, and directly by onRestoreFloatBox. Audio
     * installs a connected bar with mute enabled and applies isSpeakerOn. Video may arm the
     * no-face timer, shows the connecting text, inflates the video user info, keeps the local view
     * for showRemoteVideo, and forces the speaker on. Both then hide the remind text, start the
     * call timer, apply the mute state and stop ringing.
     */
    override fun onCallConnected(callSession: RongCallSession?, localSurfaceView: SurfaceView?) {
        super.onCallConnected(callSession, localSurfaceView)
        this.callSession = callSession
        val activeTime = getTime(callSession!!.activeTime)

        if (callSession.mediaType == CallMediaType.AUDIO) {
            findViewById<View>(R.id.rc_voip_call_minimize).visibility = View.VISIBLE
            val layout = inflater?.inflate(
                R.layout.rc_voip_call_bottom_connected_button_layout,
                null
            ) as LinearLayout
            layout.findViewById<ImageView>(R.id.rc_voip_call_mute_btn).isEnabled = true
            bottomButtonContainer!!.removeAllViews()
            bottomButtonContainer!!.addView(layout)
            RCRTCEngine.getInstance().enableSpeaker(isSpeakerOn)
        } else {
            // Only for an anchor, within the first 33 seconds of active time, and before any face
            // has been tracked. getTime values are formatted as seconds at disconnect. The
            // one-shot 30000 ms timer reports a missing face unless onTrackStatusChanged cancels
            // it first.
            if (AppState.isAnchor() && activeTime < 33L && faceCount == 0) {
                connectTimeoutTimer = RxTimer()
                connectTimeoutTimer!!.timer(
                    30000L,
                    object : RxTimer.RxActionTask {
                        override fun onNext(number: Long) {
                            // The null check means a cancel from face tracking always wins over a
                            // tick that is already queued.
                            if (connectTimeoutTimer != null) {
                                connectTimeoutTimer?.cancel()
                                connectTimeoutTimer = null
                                upVideoFaceCheck()
                            }
                        }
                    }
                )
            }
            connectionStateText?.visibility = View.VISIBLE
            connectionStateText?.setText(R.string.rc_voip_connecting)
            userInfoContainer?.removeAllViews()
            // The video info layout is inflated straight into the container, which replaces the
            // incoming layout.
            inflater?.inflate(R.layout.rc_voip_video_call_user_info, userInfoContainer)
            val userInfo = RongUserInfoManager.getInstance().getUserInfo(targetUserId)
            if (userInfo != null) {
                val nameText = userInfoContainer!!.findViewById<TextView>(R.id.rc_voip_user_name)
                nameText.text = CallKitUtils.nickNameRestrict(userInfo.name)
                CallKitUtils.textViewShadowLayer(nameText, this)
            }
            // Kept so showRemoteVideo can move this preview into the small window when remote
            // video arrives.
            localVideo = localSurfaceView
            if (localSurfaceView != null) {
                localSurfaceView.tag = callSession.selfUserId
            }
            RCRTCEngine.getInstance().enableSpeaker(true)
        }

        val connectedRemindText =
            userInfoContainer!!.findViewById<TextView>(R.id.rc_voip_call_remind_info)
        CallKitUtils.textViewShadowLayer(connectedRemindText, this)
        connectedRemindText.visibility = View.GONE
        val timeText: TextView? =
            if (callSession.mediaType == CallMediaType.AUDIO) {
                userInfoContainer!!.findViewById(R.id.tv_setupTime)
            } else {
                userInfoContainer!!.findViewById(R.id.tv_setupTime_video)
            }
        // If the media-specific timer view is missing, the remind text view shows the timer
        // instead.
        setupTime(timeText ?: connectedRemindText)

        // Local audio follows isMuted, so a mute chosen before the call connected carries over.
        RongCallClient.getInstance().setEnableLocalAudio(!isMuted)

        val muteButton = bottomButtonContainer!!.findViewById<View>(R.id.rc_voip_call_mute)
        muteButton?.isSelected = isMuted
        stopRing()
    }

    /**
     * Tears down the call. It hides the intro media and reports the call record, then writes a
     * local terminate message into the private conversation, pauses rendering and schedules
     * finish. For matched calls it also posts MatchEvent(5) with peer name, avatar, reason,
     * duration and prop. A null session skips everything except hiding the media and finishing.
     * reason is dereferenced with !!.
     */
    override fun onCallDisconnected(
        callSession: RongCallSession?,
        reason: CallDisconnectedReason?
    ) {
        super.onCallDisconnected(callSession, reason)
        hideVideoViews()
        this.isFinishing = true
        if (callSession == null) {
            RLog.e(logTag, "onCallDisconnected. callSession is null!")
            postRunnableDelay { finish() }
            return
        }

        reportUserCallRecord(callSession, reason!!)

        val inviterUserId: String = callSession.inviterUserId
        val duration = getTime(callSession.activeTime)

        // Duration text examples: 3725 gives "1:02:05", 125 gives "02:05", and 0 gives an empty
        // string.
        val time = if (duration > 0) {
            if (duration >= 3600) {
                String.format(
                    "%d:%02d:%02d",
                    duration / 3600,
                    (duration % 3600) / 60,
                    duration % 60
                )
            } else {
                String.format(
                    "%02d:%02d",
                    (duration % 3600) / 60,
                    duration % 60
                )
            }
        } else {
            ""
        }
        // Example extra: {"time":"02:05","use_prop_name":""}. The values are placed into the
        // string as they are.
        val extra = "{\"time\":\"$time\",\"use_prop_name\":\"$usePropName\"}"

        cancelTime()

        if (!TextUtils.isEmpty(inviterUserId)) {
            val message = CallSTerminateMessage()
            message.reason = reason
            message.mediaType = callSession.mediaType
            message.extra = extra
            // The timestamp is corrected by the client's server time delta so the inserted message
            // sorts with server-timed messages.
            val sentTime = System.currentTimeMillis() - RongIMClient.getInstance().deltaTime
            // If the inviter is this user, the message is inserted as outgoing with direction
            // "MO". Otherwise it is inserted as incoming with direction "MT" from the inviter,
            // with a received status derived from the reason.
            if (inviterUserId == callSession.selfUserId) {
                message.direction = "MO"
                IMCenter.getInstance().insertOutgoingMessage(
                    Conversation.ConversationType.PRIVATE,
                    callSession.targetId,
                    io.rong.imlib.model.Message.SentStatus.SENT,
                    message,
                    sentTime,
                    null
                )
            } else {
                message.direction = "MT"
                IMCenter.getInstance().insertIncomingMessage(
                    Conversation.ConversationType.PRIVATE,
                    callSession.targetId,
                    inviterUserId,
                    CallKitUtils.getReceivedStatus(reason),
                    message,
                    sentTime,
                    null
                )
            }
        }

        pauseRendering()
        postRunnableDelay { finish() }

        // Matched calls report the outcome. The remark name is preferred over the name from the
        // home page data. Without that data, the cached Rong user info is used, with empty strings
        // for whatever is missing.
        if (matchType != 0) {
            if (homePageData != null) {
                val name = if (ObjectUtils.isNotEmpty(homePageData?.remark_name)) {
                    homePageData?.remark_name
                } else {
                    homePageData?.name
                }
                EventBus.getDefault().post(
                    MatchEvent(
                        5,
                        if (mediaType == CallMediaType.AUDIO) 1 else 2,
                        targetUserId!!,
                        name!!,
                        homePageData?.headUrl!!,
                        reason,
                        time,
                        usePropName
                    )
                )
            } else {
                val user = RongUserInfoManager.getInstance().getUserInfo(targetUserId)
                EventBus.getDefault().post(
                    MatchEvent(
                        5,
                        if (mediaType == CallMediaType.AUDIO) 1 else 2,
                        targetUserId!!,
                        user?.name ?: "",
                        user?.portraitUri?.toString() ?: "",
                        reason,
                        time,
                        usePropName
                    )
                )
            }
        }
    }

    /**
     * Called by the base class when dialing starts, and again by onRestoreFloatBox. Video puts the
     * local preview full screen, tagged with the own user id, and sets the peer name. Audio with a
     * known portrait shows it as the background with the mask. Any exception is logged and
     * swallowed, and the outgoing ring starts regardless.
     */
    override fun onCallOutgoing(callSession: RongCallSession, localSurfaceView: SurfaceView?) {
        super.onCallOutgoing(callSession, localSurfaceView)
        this.callSession = callSession
        try {
            val userInfo = RongUserInfoManager.getInstance().getUserInfo(targetUserId)

            if (callSession.mediaType == CallMediaType.VIDEO) {
                largePreviewContainer!!.visibility = View.VISIBLE
                localSurfaceView!!.tag = callSession.selfUserId
                largePreviewContainer!!.addView(localSurfaceView, mLargeLayoutParams)
                if (userInfo != null && userInfo.name != null) {
                    userInfoContainer!!.findViewById<TextView>(R.id.callkit_voip_user_name_signleVideo).text =
                        CallKitUtils.nickNameRestrict(userInfo.name)
                }
            } else if (callSession.mediaType == CallMediaType.AUDIO && userInfo != null &&
                userInfo.portraitUri != null
            ) {
                val backgroundView =
                    userInfoContainer!!.findViewById<ImageView>(R.id.iv_icoming_backgroud)
                RongCallKit.getKitImageEngine().loadBg(
                    baseContext,
                    userInfo.portraitUri,
                    R.drawable.rc_default_portrait,
                    backgroundView
                )
                backgroundView.visibility = View.VISIBLE
                userInfoContainer?.findViewById<View>(R.id.iv_large_preview_Mask)?.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            LogUtils.d("异常：${e.message}")
        }
        callRinging(RingingMode.Outgoing)
    }

    /**
     * Stops ringing and unsubscribes from EventBus and the sensor before super.onDestroy. Beauty
     * settings are saved afterwards when beauty is enabled. The gift view, timers and voice
     * playback are released, and the screen is removed from the activity stack.
     */
    override fun onDestroy() {
        Log.d(logTag, "---single activity onDestroy---")
        stopRing()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        if (sensorManager != null) {
            sensorManager!!.unregisterListener(this)
        }
        super.onDestroy()
        if (BeautyConfig.isBeautyEnabled && beautyDataFactory != null) {
            BeautyStorage.saveFaceBeauty(
                beautyData,
                FaceBeautyDataFactory.faceBeauty,
                FaceBeautySource.buildFilters(),
                beautyDataFactory?.getCurrentStyleIndex() ?: 0
            )
        }
        if (giftEffectView != null) {
            giftEffectView?.release()
            giftEffectView = null
        }
        chatTimeLeftTimer?.cancel()
        VoicePlayer.getInstance().stop()
        if (connectTimeoutTimer != null) {
            connectTimeoutTimer?.cancel()
            connectTimeoutTimer = null
        }
        if (matchCountdown != null) {
            matchCountdown!!.cancel()
            matchCountdown = null
        }
        ActivityStack.getInstance().removeActivity(this)
    }

    /**
     * Plays an effect only while this screen is top of the activity stack and the event involves
     * the peer as target or sender. Only gifts with an effect URL ending in ".svga" are shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(callSendGiftEvent: SendGiftEvent) {
        if (ActivityStack.getInstance().currentActivity() == this &&
            (targetUserId == callSendGiftEvent.targetId || targetUserId == callSendGiftEvent.senderUserId)
        ) {
            val sysGiftDataItemListBean = SysGiftHelper.getGift(callSendGiftEvent.giftId)
            if (sysGiftDataItemListBean != null && ObjectUtils.isNotEmpty(sysGiftDataItemListBean.effect_url)) {
                val effectUrl = sysGiftDataItemListBean.effect_url!!
                if (effectUrl.endsWith(".svga")) {
                    giftEffectView?.showGift(sysGiftDataItemListBean)
                }
            }
        }
    }

    /**
     * Remote video appears on its first frame, and only for the user recorded by
     * onRemoteUserJoined, using the media type, user type and view stored then.
     */
    override fun onFirstRemoteVideoFrame(userId: String, width: Int, height: Int) {
        Log.d(logTag, "onFirstRemoteVideoFrame for user::$userId")
        if (userId == remoteUserId) {
            showRemoteVideo(userId, remoteMediaType, remoteUserType, remoteSurfaceView)
        }
    }

    /**
     * Opens the gift panel addressed to the current peer.
     */
    fun onGiftBtnClick(v: View?) {
        showGiftDialog(targetUserId)
    }

    /**
     * The new state is the opposite of the button's current selection. It goes to the shared
     * CallKitUtils state and to the client before the button flips. Example: an unselected button
     * turns the speaker on and becomes selected, and isSpeakerOn becomes true.
     */
    fun onHandFreeButtonClick(v: View) {
        CallKitUtils.speakerphoneState = !v.isSelected
        RongCallClient.getInstance().setEnableSpeakerphone(!v.isSelected)
        v.isSelected = !v.isSelected
        isSpeakerOn = v.isSelected
    }

    /**
     * Matched calls ask for confirmation before hanging up; other calls hang up at once. With no
     * live session, or while finishing, the screen simply closes.
     */
    fun onHangupBtnClick(v: View?) {
        val session = RongCallClient.getInstance().callSession
        if (session != null && !isFinishing) {
            if (matchData != null) {
                CommonDialogs.showHangupPairDialog(object : DialogListener {
                    override fun cancel() {}
                    override fun sure() {
                        RongCallClient.getInstance().hangUpCall(session.callId)
                        stopRing()
                    }
                })
            } else {
                RongCallClient.getInstance().hangUpCall(session.callId)
                stopRing()
            }
            return
        }
        finish()
        Log.e(
            logTag,
            "hangup call error:  callSession=" + (callSession == null) + ",isFinishing=" + isFinishing
        )
    }

    /**
     * Ignored when the screen is not in the foreground. Plugging in turns the speaker off and
     * disables the hand-free button; for Bluetooth A2DP it also routes audio over SCO in
     * communication mode. Unplugging turns the speaker back on and re-enables the button, except
     * when a wired headset is removed while a Bluetooth A2DP device is still connected.
     */
    override fun onHeadsetPlugUpdate(headsetInfo: HeadsetInfo?) {
        if (headsetInfo == null || !BluetoothUtil.isForground(this)) {
            Log.v(logTag, "SingleCallActivity 不在前台！")
            return
        }
        Log.v(
            logTag,
            "Insert=" + headsetInfo.isInsert + ",headsetInfo.getType=" + headsetInfo.type.value
        )
        try {
            if (headsetInfo.isInsert) {
                RongCallClient.getInstance().setEnableSpeakerphone(false)
                var handFreeBtn: ImageView? = null
                if (bottomButtonContainer != null) {
                    handFreeBtn = bottomButtonContainer!!.findViewById(R.id.rc_voip_handfree_btn)
                }
                if (handFreeBtn != null) {
                    handFreeBtn.isSelected = false
                    handFreeBtn.isEnabled = false
                    handFreeBtn.isClickable = false
                }
                if (headsetInfo.type == HeadsetInfo.HeadsetType.BluetoothA2dp) {
                    val audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
                    audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
                    audioManager.startBluetoothSco()
                    audioManager.isBluetoothScoOn = true
                    audioManager.isSpeakerphoneOn = false
                }
            } else {
                if (headsetInfo.type == HeadsetInfo.HeadsetType.WiredHeadset && BluetoothUtil.hasBluetoothA2dpConnected()) {
                    return
                }
                RongCallClient.getInstance().setEnableSpeakerphone(true)
                val handFreeBtn =
                    bottomButtonContainer!!.findViewById<ImageView>(R.id.rc_voip_handfree_btn)
                if (handFreeBtn != null) {
                    handFreeBtn.isSelected = true
                    handFreeBtn.isEnabled = true
                    handFreeBtn.isClickable = true
                }
            }
        } catch (e: Exception) {
            Log.d(logTag, "SingleCallActivity->onHeadsetPlugUpdate Error=" + e.message)
        }
    }

    /**
     * If this user switched, only a toast is shown. If the remote side switched while the session
     * was still video, the session is downgraded to audio as well. Either way the screen is
     * rebuilt as audio, the pending auto-hide is dropped and the mute state is re-applied.
     */
    override fun onMediaTypeChanged(
        userId: String, mediaType: CallMediaType?,
        callSurfaceView: SurfaceView?
    ) {
        if (callSession!!.selfUserId == userId) {
            showShortToast(getString(R.string.rc_voip_switched_to_audio))
        } else {
            if (callSession!!.mediaType != CallMediaType.AUDIO) {
                RongCallClient.getInstance().changeCallMediaType(CallMediaType.AUDIO)
                callSession!!.setMediaType(CallMediaType.AUDIO)
                showShortToast(getString(R.string.rc_voip_remote_switched_to_audio))
            }
        }
        resetVideoViews()
        handler.removeMessages(msgHideControls)
        bottomButtonContainer!!.findViewById<View>(R.id.rc_voip_call_mute).isSelected = isMuted
    }

    override fun onMinimizeClick(v: View) {
        super.onMinimizeClick(v)
    }

    /**
     * Selected means muted, so local audio is enabled with the old selected value. A selected
     * (muted) button enables audio and becomes unselected; an unselected button disables audio and
     * becomes selected.
     */
    fun onMuteButtonClick(v: View) {
        RongCallClient.getInstance().setEnableLocalAudio(v.isSelected)
        v.isSelected = !v.isSelected
        isMuted = v.isSelected
    }

    /**
     * Each callback replaces the flag, so the flag reflects only the latest reported rate for that
     * direction.
     */
    override fun onNetworkReceiveLost(userId: String?, lossRate: Int) {
        hasReceiveLoss = lossRate > networkLossThreshold
    }

    override fun onNetworkSendLost(lossRate: Int, delay: Int) {
        hasSendLoss = lossRate > networkLossThreshold
    }

    /**
     * Re-parses the new intent much as initView does, then requests permissions again and starts
     * the call if they are already granted. Unlike initView, it does not rebuild the layout.
     */
    override fun onNewIntent(intent: Intent) {
        checkPermissions = intent.getBooleanExtra("checkPermissions", false)
        val action = intent.getStringExtra("callAction")
        val callAction = RongCallAction.valueOf(action!!)
        if (callAction == RongCallAction.ACTION_OUTGOING_CALL) {
            mediaType = if (intent.action == "io.rong.intent.action.voip.SINGLEAUDIO") {
                CallMediaType.AUDIO
            } else {
                CallMediaType.VIDEO
            }
        } else if (callAction == RongCallAction.ACTION_INCOMING_CALL) {
            callSession = intent.getParcelableExtra("callSession")
            mediaType = callSession!!.mediaType
        } else {
            callSession = RongCallClient.getInstance().callSession
            mediaType = callSession?.mediaType
        }
        // The same call brought again (after the permission ask) carries no match type: keep the one it has
        matchType = intent.getIntExtra("matchType", matchType)
        isInviteCall = intent.getBooleanExtra("is_invite_call", false)
        super.onNewIntent(intent)
        if (requestCallPermissions(mediaType, 100)) {
            setupIntent()
        }
    }

    /**
     * The pickup detector is unregistered while paused; onResume registers it again for audio
     * calls.
     */
    override fun onPause() {
        super.onPause()
        Log.d(logTag, "---single activity onPause---")
        pickupDetector?.unRegister()
    }

    /**
     * Answering goes through canAcceptCall, which checks with the server first. With no live
     * session, or while finishing, the screen closes.
     */
    fun onReceiveBtnClick(v: View?) {
        val session = RongCallClient.getInstance().callSession
        if (session != null && !isFinishing) {
            canAcceptCall(session)
            return
        }
        Log.e(
            logTag,
            "hangup call error:  callSession=" + (this.callSession == null) + ",isFinishing=" + isFinishing
        )
        finish()
    }

    /**
     * Stores the joining user's details for onFirstRemoteVideoFrame and mirrors the remote view.
     * The view is assumed to be an RCRTCVideoView.
     */
    override fun onRemoteUserJoined(
        userId: String, mediaType: CallMediaType, userType: Int,
        surfaceView: SurfaceView?
    ) {
        super.onRemoteUserJoined(userId, mediaType, userType, surfaceView)
        Log.v(
            logTag, "onRemoteUserJoined userID=" + userId + ",mediaType=" + mediaType.name +
                    " , userType=" + (if (userType == 1) "Normal" else "Observer")
        )
        remoteMediaType = mediaType
        remoteUserType = userType
        remoteSurfaceView = surfaceView
        remoteUserId = userId
        if (surfaceView != null) {
            (surfaceView as RCRTCVideoView).setMirror(true)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // With permission granted, the result either goes back to the client (clearing
        // checkPermissions) or starts the call. When denied, the screen shows which permissions
        // are needed and then reports the denial or closes.
        if (requestCode == 100) {
            if (RongCallPermissionUtil.checkPermissionByType(this, mediaType)) {
                if (checkPermissions) {
                    checkPermissions = false
                    RongCallClient.getInstance().onPermissionGranted()
                } else {
                    setupIntent()
                }
            } else {
                // Builds a comma-separated list of readable permission names. Example:
                // RECORD_AUDIO and CAMERA give "name1,name2," and the trailing comma is cut below.
                // A permission outside the three known ones adds only a comma.
                val permissionNameBuilder = StringBuilder()
                for (permission in permissions) {
                    when (permission) {
                        Manifest.permission.RECORD_AUDIO ->
                            permissionNameBuilder.append(
                                getString(io.rong.imkit.R.string.rc_android_permission_RECORD_AUDIO)
                            )

                        Manifest.permission.CAMERA ->
                            permissionNameBuilder.append(
                                getString(io.rong.imkit.R.string.rc_android_permission_CAMERA)
                            )

                        Manifest.permission.BLUETOOTH_CONNECT ->
                            permissionNameBuilder.append(
                                getString(io.rong.imkit.R.string.rc_android_permission_BLUETOOTH_CONNECT)
                            )
                    }
                    permissionNameBuilder.append(",")
                }
                val permissionNames = if (permissionNameBuilder.length > 0) {
                    permissionNameBuilder.substring(0, permissionNameBuilder.length - 1)
                } else {
                    ""
                }
                val errorInfo = String.format(
                    "%s (%s)",
                    getString(R.string.rc_permission_grant_needed),
                    permissionNames
                )
                showMessage(errorInfo)
                if (checkPermissions) {
                    checkPermissions = false
                    RongCallClient.getInstance().onPermissionDenied()
                } else {
                    Log.i("AudioPlugin", "--onRequestPermissionsResult--finish")
                    finish()
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Rebuilds the screen when returning from the floating window. It restores mute and speaker,
     * rebinds the live session (finishing if there is none) and rebuilds the layout. Then it finds
     * the local and remote views among the participants and detaches them from their old parents.
     * Finally it replays onCallOutgoing, and onCallConnected unless still dialing, then shows the
     * remote video.
     */
    override fun onRestoreFloatBox(bundle: Bundle?) {
        super.onRestoreFloatBox(bundle)
        Log.d(logTag, "---single activity onRestoreFloatBox---")
        if (bundle == null) {
            return
        }
        isMuted = bundle.getBoolean("muted")
        isSpeakerOn = bundle.getBoolean("handFree")
        setShouldShowFloat(true)
        callSession = RongCallClient.getInstance().callSession
        if (callSession == null) {
            setShouldShowFloat(false)
            finish()
            return
        }

        val mediaType: CallMediaType = callSession!!.mediaType
        val action = intent.getStringExtra("callAction")
        val callAction = RongCallAction.valueOf(action!!)
        inflater = LayoutInflater.from(this)
        updateCallLayout(mediaType, callAction)

        targetUserId = callSession!!.targetId
        val userInfo = RongUserInfoManager.getInstance().getUserInfo(targetUserId)
        var localSurfaceView: SurfaceView? = null
        if (userInfo != null) {
            val nameText = userInfoContainer!!.findViewById<View>(R.id.rc_voip_user_name) as TextView
            nameText.text = CallKitUtils.nickNameRestrict(userInfo.name)
            if (mediaType == CallMediaType.AUDIO) {
                val portraitView = userInfoContainer?.findViewById<ImageView>(R.id.rc_voip_user_portrait)
                if (portraitView != null) {
                    RongCallKit.getKitImageEngine().loadPortrait(
                        baseContext,
                        userInfo.portraitUri,
                        R.drawable.rc_default_portrait,
                        portraitView
                    )
                }
            } else if (mediaType == CallMediaType.VIDEO && callAction == RongCallAction.ACTION_INCOMING_CALL) {
                val background = userInfoContainer!!.findViewById<ImageView>(R.id.iv_large_preview)
                background.visibility = View.VISIBLE
                RongCallKit.getKitImageEngine().loadBg(
                    baseContext,
                    userInfo.portraitUri,
                    R.drawable.rc_default_portrait,
                    background
                )
            }
        }
        var remoteVideoView: SurfaceView? = null
        var remoteId: String? = null

        // The participant matching the current user gives the local view. Any other participant
        // gives the remote view; with several, the last one wins.
        for (profile in callSession!!.participantProfileList) {
            if (profile.userId == RongIMClient.getInstance().currentUserId) {
                localSurfaceView = profile.videoView
                continue
            }
            remoteVideoView = profile.videoView
            remoteId = profile.userId
        }
        // A view can have only one parent, and adding it elsewhere while it is still attached
        // throws. That is why both views are removed from their old parents first.
        if (localSurfaceView != null && localSurfaceView.parent != null) {
            val parent = localSurfaceView.parent as ViewGroup
            parent.removeView(localSurfaceView)
        }

        onCallOutgoing(callSession!!, localSurfaceView)

        // isDial must be present in the bundle. When it is true, the call is still ringing, so the
        // connected setup is skipped.
        val isDial = bundle.get("isDial") as Boolean
        if (!isDial) {
            onCallConnected(callSession, localSurfaceView)
        }

        if (remoteVideoView != null) {
            if (remoteVideoView.parent != null) {
                val parent = remoteVideoView.parent as ViewGroup
                parent.removeView(remoteVideoView)
            }
            showRemoteVideo(remoteId, mediaType, 1, remoteVideoView)
        }
    }

    override fun onResume() {
        super.onResume()
        Log.d(logTag, "---single activity onResume---")
        // The pickup detector is registered only for audio calls. The render flag is cleared so
        // video frames are processed again.
        if (pickupDetector != null && mediaType == CallMediaType.AUDIO) {
            pickupDetector.register(this)
        }
        isRenderPaused = false
    }

    /**
     * Saves mute, speaker and media type for the floating window and returns the intent action. It
     * returns null without a live session.
     */
    override fun onSaveFloatBoxState(bundle: Bundle): String? {
        super.onSaveFloatBoxState(bundle)
        callSession = RongCallClient.getInstance().callSession
        if (callSession == null) {
            return null
        }
        bundle.putBoolean("muted", isMuted)
        bundle.putBoolean("handFree", isSpeakerOn)
        bundle.putInt("mediaType", callSession!!.mediaType.value)
        return intent.action
    }

    /**
     * Picks the renderer rotation from the gravity components, and only when one axis exceeds 3;
     * the dominant axis decides. Examples: x=9 and y=1 give 0, x=-9 gives 180, y=9 gives 90, and
     * y=-9 gives 270. A phone lying flat with both values under 3 keeps the previous rotation.
     */
    override fun onSensorChanged(event: SensorEvent) {
        val directionX = event.values[0]
        val directionY = event.values[1]
        if (abs(directionX) > 3 || abs(directionY) > 3) {
            if (abs(directionX) > abs(directionY)) {
                beautyRenderer?.setRotation(if (directionX > 0) 0 else 180)
            } else {
                beautyRenderer?.setRotation(if (directionY > 0) 90 else 270)
            }
        }
    }

    /**
     * Switches between front and back cameras through the call client.
     */
    fun onSwitchCameraClick(v: View?) {
        RongCallClient.getInstance().switchCamera()
    }

    /**
     * Refreshes the peer's name and, if the portrait view is visible, the portrait. Updates for
     * other users and updates after finishing are ignored.
     */
    override fun onUserUpdate(info: UserInfo) {
        if (isFinishing()) {
            return
        }
        if (targetUserId != null && targetUserId == info.userId) {
            val nameText = userInfoContainer!!.findViewById<TextView>(R.id.rc_voip_user_name)
            if (info.name != null) {
                nameText.text = CallKitUtils.nickNameRestrict(info.name)
            }
            val portraitView = userInfoContainer?.findViewById<ImageView>(R.id.rc_voip_user_portrait)
            if (portraitView != null && info.portraitUri != null && portraitView.visibility == View.VISIBLE) {
                RongCallKit.getKitImageEngine().loadPortrait(
                    baseContext,
                    info.portraitUri,
                    R.drawable.rc_default_portrait,
                    portraitView
                )
            }
        }
    }

    /**
     * Cancels any earlier prop timer first. An effectiveTime of 0 starts no timer, so the label
     * stays visible. Example: 60 hides the label after 60000 ms.
     */
    fun startPropCountdown(rcVoipPropText: TextView, effectiveTime: Int) {
        propCountdownTimer?.apply {
            cancel()
            propCountdownTimer = null
        }
        if (effectiveTime == 0) {
            return
        }
        propCountdownTimer = object : CountDownTimer((effectiveTime * 1000).toLong(), 1000L) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                rcVoipPropText.visibility = View.GONE
            }
        }
        propCountdownTimer!!.start()
    }

    /**
     * Only matched calls have intro media, so the SVGA view and the intro video are hidden and
     * stopped only when matchType is non-zero.
     */
    private fun hideVideoViews() {
        if (matchType != 0) {
            svgaView?.visibility = View.GONE
            videoView?.stopPlayback()
            videoView?.visibility = View.GONE
        }
    }

    /**
     * Headset routes leave the hand-free button as it is. Other routes select it only for the
     * speakerphone.
     */
    override fun resetHandFreeStatus(type: RCAudioRouteType) {
        val handFreeView =
            bottomButtonContainer?.findViewById<ImageView>(R.id.rc_voip_handfree_btn)
        if (handFreeView != null && type != RCAudioRouteType.HEADSET && type != RCAudioRouteType.HEADSET_BLUETOOTH) {
            handFreeView.isSelected = type == RCAudioRouteType.SPEAKER_PHONE
        }
    }

    /**
     * Runs once permissions are granted. For an incoming call, the session comes from the intent
     * and the target is the inviter. For an outgoing call, it sets push configs and starts the
     * call with an extra: MatchData JSON for matched calls, "isInviteCall" for invites, none
     * otherwise. That extra is what the callee's initView reads. A resumed call takes the live
     * session. Afterwards it fills in the portrait, name and incoming background, and creates the
     * pickup detector.
     */
    fun setupIntent() {
        val action = intent.getStringExtra("callAction")
        val callAction = RongCallAction.valueOf(action!!)
        val mediaType: CallMediaType
        if (callAction == RongCallAction.ACTION_INCOMING_CALL) {
            callSession = intent.getParcelableExtra("callSession")
            mediaType = callSession!!.mediaType
            targetUserId = callSession!!.inviterUserId
        } else if (callAction == RongCallAction.ACTION_OUTGOING_CALL) {
            mediaType = if (intent.action == "io.rong.intent.action.voip.SINGLEAUDIO") {
                CallMediaType.AUDIO
            } else {
                CallMediaType.VIDEO
            }
            val conversationType = intent.getStringExtra("conversationType")
            // The conversation type string is uppercased before valueOf, so a lower-case extra
            // such as "private" resolves to PRIVATE.
            val type = Conversation.ConversationType.valueOf(conversationType!!.uppercase())
            targetUserId = intent.getStringExtra("targetId")
            val userIds: MutableList<String?> = ArrayList()
            userIds.add(targetUserId)
            RongCallClient.setPushConfig(
                DefaultPushConfig.getInviteConfig(
                    this,
                    mediaType == CallMediaType.AUDIO, true, ""
                ),
                DefaultPushConfig.getHangupConfig(this, true, "")
            )
            if (matchType != 0) {
                RongCallClient.getInstance().startCall(
                    type, targetUserId!!, userIds,
                    null, mediaType, JsonHelper.toJson(MatchData(matchType, targetUserId!!))
                )
                getHomeData()
            } else if (isInviteCall) {
                RongCallClient.getInstance().startCall(
                    type, targetUserId, userIds,
                    null, mediaType, "isInviteCall"
                )
            } else {
                RongCallClient.getInstance().startCall(
                    type, targetUserId, userIds,
                    null, mediaType, null
                )
            }
        } else {
            callSession = RongCallClient.getInstance().callSession
            mediaType = callSession!!.mediaType
        }
        // Both media types start with the speaker off.
        if (mediaType == CallMediaType.AUDIO) {
            isSpeakerOn = false
        } else if (mediaType == CallMediaType.VIDEO) {
            isSpeakerOn = false
        }

        val userInfo = RongUserInfoManager.getInstance().getUserInfo(targetUserId)
        // Portrait and name are filled for audio calls and for any incoming call. Outgoing video
        // already set the name in onCallOutgoing.
        if (userInfo != null &&
            (mediaType == CallMediaType.AUDIO || callAction == RongCallAction.ACTION_INCOMING_CALL)
        ) {
            val portraitImageView = userInfoContainer?.findViewById<ImageView>(R.id.rc_voip_user_portrait)
            if (userInfo.portraitUri != null && portraitImageView != null) {
                RongCallKit.getKitImageEngine().loadPortrait(
                    baseContext,
                    userInfo.portraitUri,
                    R.drawable.rc_default_portrait,
                    portraitImageView
                )
            }
            val nameTextView = userInfoContainer?.findViewById<TextView>(R.id.rc_voip_user_name)
            nameTextView?.text = CallKitUtils.nickNameRestrict(userInfo.name)
        }
        if (callAction == RongCallAction.ACTION_INCOMING_CALL && userInfo != null) {
            val picView = userInfoContainer?.findViewById<ImageView>(R.id.iv_icoming_backgroud)
            picView?.visibility = View.VISIBLE
            try {
                if (userInfo.portraitUri != null && picView != null) {
                    RongCallKit.getKitImageEngine().loadBg(
                        baseContext,
                        userInfo.portraitUri,
                        R.drawable.rc_default_portrait,
                        picView
                    )
                }
            } catch (e: Exception) {
            }
        }
        createPickupDetector()
    }

    override fun updateActivityConfig(activityConfig: ActivityConfig) {
        // Turns off full screen before the base class applies the config.
        activityConfig.setFullScreen(false)
        super.updateActivityConfig(activityConfig)
    }

    /**
     * Shows the low-balance banner, which opens recharge when tapped. Its text differs for
     * anchors. It then counts down once per second from the event's value; each tick decrements it
     * and renders mm:ss. Example: a value of 90 first shows "90s", and the first tick shows
     * "01:29s". At zero the timer cancels itself. A new event replaces the running timer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(chatTimeLessEvent: ChatTimeLessEvent) {
        if (noMoneyLayout != null) {
            noMoneyLayout!!.visibility = View.VISIBLE
            noMoneyLayout!!.setOnClickListener {
                val dialog = RechargeDialog(true)
                dialog.show(supportFragmentManager, "")
            }
            SpanUtils.with(tipText)
                .append(if (AppState.isAnchor()) "对方的通话时长剩余不足" else "您的通话时长剩余不足")
                .setForegroundColor(ColorUtils.getColor(AppR.color.app_white))
                .append(chatTimeLessEvent.value.toString() + "s")
                .setForegroundColor(ColorUtils.getColor(AppR.color.color_f7812a))
                .append(if (AppState.isAnchor()) ",为保障通话体验," else ",为保障您的通话体验,")
                .setForegroundColor(ColorUtils.getColor(AppR.color.app_white))
                .append(if (AppState.isAnchor()) "可提醒对方请尽快充值。" else " 请尽快充值。")
                .setBold()
                .setForegroundColor(ColorUtils.getColor(AppR.color.color_f7812a))
                .create()
            chatTimeLeftTimer?.cancel()
            chatTimeLeftTimer = RxTimer()
            remainingTime = chatTimeLessEvent.value
            chatTimeLeftTimer?.interval(1000L, object : RxTimer.RxActionTask {
                override fun onNext(number: Long) {
                    if (remainingTime == 0) {
                        chatTimeLeftTimer?.cancel()
                        return
                    }
                    remainingTime--
                    SpanUtils.with(tipText)
                        .append(if (AppState.isAnchor()) "对方的通话时长剩余不足" else "您的通话时长剩余不足")
                        .setForegroundColor(ColorUtils.getColor(AppR.color.app_white))
                        .append(TimeUtils.millis2String(remainingTime * 1000L, "mm:ss") + "s")
                        .setForegroundColor(ColorUtils.getColor(AppR.color.color_f7812a))
                        .append(if (AppState.isAnchor()) ",为保障通话体验," else ",为保障您的通话体验,")
                        .setForegroundColor(ColorUtils.getColor(AppR.color.app_white))
                        .append(if (AppState.isAnchor()) "可提醒对方请尽快充值。" else " 请尽快充值。")
                        .setBold()
                        .setForegroundColor(ColorUtils.getColor(AppR.color.color_f7812a))
                        .create()
                }
            })
        }
    }

    /**
     * First swaps the large and small videos exactly as the small-window tap does. Then it shows a
     * dialog that cannot be cancelled. When the violating user is this user, the local camera is
     * turned off.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(callVideoViolationEvent: VideoViolationEvent) {
        try {
            val fullScreenSurfaceView = smallPreviewContainer!!.getChildAt(0) as SurfaceView
            val smallSurfaceView = largePreviewContainer!!.getChildAt(0) as SurfaceView
            largePreviewContainer!!.removeAllViews()
            smallPreviewContainer!!.removeAllViews()
            fullScreenSurfaceView.setZOrderOnTop(false)
            fullScreenSurfaceView.setZOrderMediaOverlay(false)
            largePreviewContainer!!.addView(fullScreenSurfaceView, mLargeLayoutParams)

            smallSurfaceView.setZOrderOnTop(true)
            smallSurfaceView.setZOrderMediaOverlay(true)
            smallPreviewContainer!!.addView(smallSurfaceView)

            if (fullScreenSurfaceView.tag != null && !TextUtils.isEmpty(fullScreenSurfaceView.tag.toString())) {
                val fullScreenUserInfo = RongUserInfoManager.getInstance()
                    .getUserInfo(fullScreenSurfaceView.tag.toString())
                val userNameText =
                    userInfoContainer!!.findViewById<View>(R.id.rc_voip_user_name) as TextView
                if (fullScreenUserInfo != null) {
                    userNameText.text = CallKitUtils.nickNameRestrict(fullScreenUserInfo.name)
                }
            }
        } catch (e: Exception) {
            LogUtils.d("异常：${e.message}")
        }

        val dialogView = DialogManager.getInstance()
            .createDialog(this, AppR.layout.dialog_close_video)
        val violationText = dialogView.findViewById<TextView>(AppR.id.tv2)

        if (callVideoViolationEvent.userId == UserManager.getUserId()) {
            violationText.text = "视频通话涉嫌违规,已关闭您的摄像头,请调整您的行为规范。"
            RongCallClient.getInstance().setEnableLocalVideo(false)
        } else {
            violationText.text = "视频通话对方涉嫌违规,已关闭对方摄像头"
        }

        dialogView.findViewById<TextView>(AppR.id.tv_know).setOnClickListener {
            dialogView.dismiss()
        }
        dialogView.setCancelable(false)
        dialogView.setCanceledOnTouchOutside(false)
        dialogView.show()
    }

    /**
     * Only props aimed at the current peer are shown. The name is kept for the disconnect record,
     * and the label hides after the prop's effective time.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(callUsePropEvent: UsePropEvent) {
        if (callUsePropEvent.targetId == targetUserId) {
            usePropName = callUsePropEvent.propName
            val tvUseProp = findViewById<TextView>(R.id.rc_voip_call_prop)
            tvUseProp.text = usePropName + "生效中"
            tvUseProp.visibility = View.VISIBLE
            startPropCountdown(tvUseProp, callUsePropEvent.effectiveTime)
        }
    }

    /**
     * Layout inflated by the base class for this screen.
     */
    public override fun getLayout(): Int {
        return R.layout.rc_voip_activity_single_call
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    /**
     * Back presses are consumed without any action, so the back button does not close the call
     * screen.
     */
    override fun onBackPressedSupport() {
    }
}
