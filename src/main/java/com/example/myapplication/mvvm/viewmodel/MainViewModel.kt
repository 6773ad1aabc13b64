/*
 * Drives the main screen's server-backed work: the update check, daily sign-in, caching system
 * configuration, the speed-match avatar list and starting video calls. Each network method
 * launches a coroutine in viewModelScope, posts an encrypted request through RxHttp.postEncryptV,
 * parses a wrapped response and then branches to dialogs, messages, the Room database or AppState.
 * Shared state is hasSysData and loadingState here, plus the AppState collections several methods
 * overwrite. Some calls chain: canCall and backCallVideoResNotice both end in callto, and
 * signDataNow leads into showSignSysData.
 */
package com.example.myapplication.mvvm.viewmodel

import android.app.Activity
import android.content.Context
import android.database.sqlite.SQLiteFullException
import android.graphics.Color
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.network.RxHttp
import app.common.ApiHelper
import app.common.AppState
import app.common.CommonDialogs
import app.common.DialogListener
import app.common.MatchHelper
import app.common.SpKeys
import app.common.UserSpHelper
import app.common.getErrorCode
import app.common.showMessage
import app.common.toUserMessage
import base.BaseViewModel
import com.azhon.appupdate.manager.DownloadManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.example.myapplication.local.AppDatabase
import com.example.myapplication.local.table.SysGiftData
import com.example.myapplication.mvvm.model.SignData
import com.example.myapplication.mvvm.model.SignSysData
import com.example.myapplication.mvvm.model.SysData
import com.example.myapplication.mvvm.model.VersionData
import com.example.myapplication.mvvm.model.event.ShowVideoCallFragmentEvent
import com.example.myapplication.mvvm.view.mine.upGPSInfo as upGPSInfoSuspend
import com.example.myapplication.utils.RongIMUtils
import com.example.myapplication.utils.RxTimer
import com.example.myapplication.utils.dialog_task.TaskManger
import com.kongzue.dialogx.dialogs.CustomDialog
import com.tahxzy.cdniacda.R
import dialog.RechargeDialog
import eventbus.EventBusHelper
import io.rong.imkit.config.RongConfigCenter
import io.rong.imkit.conversationlist.provider.PrivateConversationProvider
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.launch
import livedata.StateLiveData
import rxhttp.toAwait
import rxhttp.delay
import rxhttp.wrapper.param.BaseRxHttp
import dialogtask.DialogTask

/**
 * The opt-in is required because every response parser is built from typeOf<T>().javaType, which
 * is experimental standard-library API.
 */
@OptIn(ExperimentalStdlibApi::class)
class MainViewModel : BaseViewModel() {
    /**
     * Set to true as soon as the GetSysData request succeeds, before any database write, so it
     * stays true even if a later write throws; nothing here resets it.
     */
    var hasSysData = false
    /**
     * Emits true only after getSysData finishes every write and false when its request fails; a
     * write that throws emits nothing.
     */
    private val loadingState = StateLiveData<Boolean>()

    fun getLoadingState(): StateLiveData<Boolean> = loadingState

    /**
     * Proceeds to the request only when the stored version name, defaulting to "1.0.0", ranks
     * strictly above the installed version by versionToNumber; when they are equal, nothing is
     * requested.
     */
    fun checkVersion(ctx: Activity) {
        val versionName = UserSpHelper.getVersionName() ?: "1.0.0"
        if (ApiHelper.versionToNumber(versionName) <= ApiHelper.versionToNumber(AppUtils.getAppVersionName())) {
            return
        }

        viewModelScope.launch {
            runCatching {
                // The parsed response is held back 1600 ms before await returns; a failed request
                // has no onFailure branch and is dropped silently.
                RxHttp.postEncryptV("GetVersionData")
                    .toAwait(BaseRxHttp.wrapResponseParser<VersionData>(typeOf<VersionData>().javaType))
                    .delay(1600L)
                    .await()
            }.onSuccess {
                // Skips the dialog unless the server's curr_version is strictly newer than the
                // installed one.
                if (ApiHelper.versionToNumber(it.curr_version ?: "1.0.0") <= ApiHelper.versionToNumber(AppUtils.getAppVersionName())) {
                    return@onSuccess
                }
                // A version already recorded by UserSpHelper is not offered again.
                if (UserSpHelper.isVersionNameStored(it.curr_version ?: "1.0.0")) {
                    return@onSuccess
                }
                // Uses >=, so a min_version equal to the installed version still forces the
                // update, e.g. min "2.0.0" with installed "2.0.0" is forced while installed
                // "2.1.0" is optional.
                if (ApiHelper.versionToNumber(it.min_version ?: "1.0.0") >= ApiHelper.versionToNumber(AppUtils.getAppVersionName())) {
                    showUpdateDialog(it, true,ctx)
                } else {
                    showUpdateDialog(it, false,ctx)
                }
            }
        }
    }

    fun checkMatchUser(context: Context) {
        viewModelScope.launch {
            runCatching {
                RxHttp.postEncryptV("GetSpeedMatchingWomansHeadImages")
                    .toAwait(BaseRxHttp.wrapResponseParser<List<String>>(typeOf<List<String>>().javaType))
                    .await()
            }.onSuccess {
                // A null or empty list starts no timer; failures only show a message.
                if (!it.isNullOrEmpty()) scheduleTimer(context, it)
            }.onFailure {
                it.toUserMessage().showMessage()
            }
        }
    }

    fun getSignData() {
        viewModelScope.launch {
            runCatching {
                RxHttp.postEncryptV("GetSignData")
                    .toAwait(BaseRxHttp.wrapResponseParser<SignData>(typeOf<SignData>().javaType))
                    .await()
            }.onSuccess {
                // A signState of 0 shows nothing; any other value shows the dialog and records
                // that it was shown today. Request failures are ignored.
                if (it.signState != 0) {
                    showSignData(it)
                    UserSpHelper.markSignDialogShownToday()
                }
            }
        }
    }

    /**
     * Changes the global conversation-list config of the IM kit, not a single screen.
     */
    fun replaceConversationProvider() {
        RongConfigCenter.conversationListConfig().providerManager
            .replaceProvider(PrivateConversationProvider::class.java, PrivateConversationReplacer())
    }

    fun getSysData(context: Context?) {
        // With a null context nothing runs and loadingState is never set.
        if (context == null) return
        viewModelScope.launch {
            runCatching {
                RxHttp.postEncryptV("GetSysData")
                    .toAwait(BaseRxHttp.wrapResponseParser<SysData>(typeOf<SysData>().javaType))
                    .await()
            }.onSuccess {
                try {
                    hasSysData = true
                    // A null topic list keeps the previous labels; a non-null one, even empty,
                    // replaces them.
                    it.sys_chat_topics?.let { topics ->
                        AppState.labelNames.clear()
                        AppState.labelNames.addAll(topics)
                    }

                    val props = it.sysPropData ?: arrayListOf()
                    // Ids are rewritten to list positions 0..n-1 before the table is emptied and
                    // refilled, so server ids are not kept.
                    props.forEachIndexed { index, data -> data.id = index }
                    AppDatabase.getInstance(context).sysPropDao().deleteAll()
                    AppDatabase.getInstance(context).sysPropDao().insert(props)

                    val gifts = it.sysGiftData ?: arrayListOf()
                    // With 5 gifts the ids become 0 to 4 and the backpack entry created below
                    // takes id 5.
                    gifts.forEachIndexed { index, data -> data.id = index }
                    // Extra entry for the user's own backpack, placed after the system gifts
                    val giftsWithBag = gifts + SysGiftData(gifts.size, "我的背包", 1, ArrayList())
                    AppDatabase.getInstance(context).giftDao().deleteAll()
                    AppDatabase.getInstance(context).giftDao().insert(giftsWithBag)

                    // Cleared once, then all three lists go into this one table, told apart by
                    // msgType 1 for text, 2 for voice and 3 for video; a null price object inserts
                    // nothing.
                    AppDatabase.getInstance(context).messagePriceDataDao().deleteAll()
                    val textPriceList = it.sysPrivateMessagePrice?.msg ?: arrayListOf()
                    val voicePriceList = it.sysPrivateMessagePrice?.voice ?: arrayListOf()
                    val videoPriceList = it.sysPrivateMessagePrice?.video ?: arrayListOf()
                    textPriceList.forEach { item -> item.msgType = 1 }
                    voicePriceList.forEach { item -> item.msgType = 2 }
                    videoPriceList.forEach { item -> item.msgType = 3 }
                    AppDatabase.getInstance(context).messagePriceDataDao().insert(textPriceList)
                    AppDatabase.getInstance(context).messagePriceDataDao().insert(voicePriceList)
                    AppDatabase.getInstance(context).messagePriceDataDao().insert(videoPriceList)

                    // This table and those below are emptied first, so a null list from the server
                    // leaves the table empty rather than unchanged.
                    AppDatabase.getInstance(context).sysPrivateGiftCntDao().deleteAll()
                    AppDatabase.getInstance(context).sysPrivateGiftCntDao().insert(it.sysPrivateGiftCnt ?: arrayListOf())

                    AppDatabase.getInstance(context).sysWealthLevelDao().deleteAll()
                    AppDatabase.getInstance(context).sysWealthLevelDao().insert(it.sysWealthLevelData ?: arrayListOf())

                    AppDatabase.getInstance(context).sysCharmLevelDao().deleteAll()
                    AppDatabase.getInstance(context).sysCharmLevelDao().insert(it.sysCharmLevelData ?: arrayListOf())

                    AppDatabase.getInstance(context).sysFavorsDao().deleteAll()
                    AppDatabase.getInstance(context).sysFavorsDao().insert(it.sysFavorsData ?: arrayListOf())

                    // Unlike the tables, banners are only replaced when the list is non-null.
                    it.sysBannerData?.let { banners ->
                        AppState.sysBanners.clear()
                        AppState.sysBanners.addAll(banners)
                    }

                    // The server values are written as they are, with no defaulting.
                    SPStaticUtils.put(SpKeys.PRIVATE_IMAGE, it.sysMessageImageFavors)
                    SPStaticUtils.put(SpKeys.PRIVATE_AUDIO, it.sysMessageAudioFavors)
                    SPStaticUtils.put(SpKeys.PRIVATE_VIDEO, it.sysMessageVideoFavors)
                    SPStaticUtils.put(SpKeys.RANDOM_CHAT_QUOTA, it.sys_strange_reg)
                    SPStaticUtils.put(SpKeys.RANDOM_CHAT_QUOTA_REL, it.sys_strange_reg_rel)
                    SPStaticUtils.put(SpKeys.UNREAD_MESSAGE_QUOTA_REL, it.sys_strange_unread_rel)
                    SPStaticUtils.put(SpKeys.RANDOM_CHAT_ONLINE_INTERVAL, it.sys_strange_on_time)
                    SPStaticUtils.put(SpKeys.RANDOM_CHAT_UNCHECK_OVERTIME_WARNING, it.sys_strange_uncheck)
                    SPStaticUtils.put(SpKeys.SYSTEM_CHANNEL_CLIENT_CALL, it.sys_channel_client_call)
                    SPStaticUtils.put(SpKeys.SYSTEM_MESSAGE_CLEAR_HOUR, it.sys_message_clear_hour)

                    // Runs only after the quota preferences above have been written.
                    MatchHelper.resolveStrangeQuota()

                    // The fragment is requested when the user is male or the switch is exactly
                    // 1.
                    EventBusHelper.getInstance().post(ShowVideoCallFragmentEvent(
                        AppState.isMale || it.sysWomanLookManSwitch == 1
                    ))

                    // Reached only when every write above has completed without throwing.
                    loadingState.setValue(true)
                } catch (e: Exception) {
                    // Only a full disk produces a message; any other exception is swallowed
                    // without updating loadingState.
                    if (e is SQLiteFullException) {
                        "您的磁盘已满,请清除部分磁盘数据，否则将影响使用".showMessage()
                    }
                }
            }.onFailure {
                // Request or parse failures report false so observers can stop waiting.
                loadingState.setValue(false)
            }
        }
    }

    /**
     * Both callbacks are empty, so either button just closes the dialog.
     */
    fun showMessageDialog(content: String) {
        CommonDialogs.showCommonDialog(content = content, listener = object : DialogListener {
            override fun sure() {}

            override fun cancel() {}
        })
    }

    /**
     * Shown non-cancelable on the current top activity, with the data that signDataNow received
     * rather than the server's reply.
     */
    private fun showSignSysData(data: SignSysData) {
        CustomDialog.build()
            .setCustomView(SignDialogContent(data))
            .setCancelable(false)
            .setMaskColor(Color.parseColor("#73000000"))
            .show(ActivityUtils.getTopActivity())
    }

    /**
     * The content receives this ViewModel instance.
     */
    private fun showSignData(data: SignData) {
        val dialog = CustomDialog.build()
            .setCustomView(SignDataContent(data, this))
            .setCancelable(false)
            .setMaskColor(Color.parseColor("#73000000"))
        // Queued through TaskManger and shown once no other queued dialog is showing, with both
        // timestamps taken from the current time.
        TaskManger.instance.enqueueTask(DialogTask(
            System.currentTimeMillis(),
            System.currentTimeMillis(),
            dialog
        ))
        // Triggered right after enqueueing, so the queue is checked immediately.
        TaskManger.instance.showNextTask()
    }

    /**
     * forceUpdate switches on forced upgrade and hides the background toast; a null link_url or
     * version text becomes an empty string.
     */
    private fun showUpdateDialog(data: VersionData, forceUpdate: Boolean,activity: Activity) {
        DownloadManager.Builder(activity)
            .enableLog(false)
            .jumpInstallPage(true)
            .showNotification(true)
            .showBgdToast(!forceUpdate)
            .forcedUpgrade(forceUpdate)
            .apkUrl(data.link_url ?: "")
            .apkName("tangai.apk")
            .smallIcon(R.mipmap.ic_launch)
            .showNewerToast(true)
            .apkVersionCode(999999999)
            .apkVersionName(data.curr_version ?: "")
            .apkDescription(data.content ?: "")
            .dialogButtonTextColor(ColorUtils.getColor(R.color.color_EE8628))
            .onDownloadListener(UpdateDownloadListener(data))
            .build()
            .download()
    }

    /**
     * On each timer tick the list is rebuilt with indices 0..n-1 in the original order, then
     * shuffled, so each index stays paired with its URL.
     */
    private fun scheduleTimer(context: Context, list: List<String>) {
        val timer = RxTimer()
        timer.start(1000L, object : RxTimer.RxActionTask {
            override fun onNext(number: Long) {
                AppState.matchUserInfos = arrayListOf()
                for (item in list) {
                    AppState.matchUserInfos.add(Pair(AppState.matchUserInfos.size, item))
                }
                AppState.matchUserInfos.shuffle()
                // Nothing is refreshed when the context is not an Activity or the view or its
                // adapter is missing.
                val rvMatchUser = (context as? android.app.Activity)?.findViewById<RecyclerView>(R.id.rv_match_user)
                rvMatchUser?.adapter?.notifyDataSetChanged()
                // The timer stops after the first tick only when at least 3 URLs exist; with 2
                // URLs it keeps rebuilding until it completes or errors.
                if (AppState.matchUserInfos.size >= 3) timer.cancel()
            }

            override fun onComplete() { timer.cancel() }

            override fun onError(errorMsg: String) { timer.cancel() }
        })
    }

    /**
     * 处理用户是否接受视频聊天
     */
    fun backCallVideoResNotice(res: Int, uid: String, ctx: FragmentActivity) {
        // The answer is sent first; only when it succeeds and res is 1 does callto send a second
        // request to start the call.
        viewModelScope.launch {
            runCatching {
                RxHttp.postEncryptV("BackCallVideoResNotice")
                    .add("to_uid", uid)
                    .add("res", res)
                    .toAwait(BaseRxHttp.wrapResponseParser<String>(typeOf<String>().javaType))
                    .await()
            }.onSuccess {
                if (res == 1) {
                    //呼叫对方
                    callto(uid, ctx)
                }

            }.onFailure {
                if (it.getErrorCode() == "4013") {
                    //错误码 4013：弹出提示对话框
                    RechargeDialog(true).show(ctx.supportFragmentManager, "")
                } else {
                    // Any other error code shows the converted message.
                    showMessage(it.toUserMessage())
                }
            }
        }
    }

    fun canCall(uid: String, ctx: FragmentActivity) {
        // When the limit has expired today, the stored limit data is cleared before the dialog
        // opens, and confirming runs canCall again instead of calling callto directly.
        if (UserSpHelper.isPropLimitExpiredToday()) {
            UserSpHelper.setPropLimitData("")
            CommonDialogs.showOneButtonDialog(ctx.getString(R.string.text_tips), ctx.getString(R.string.prop_used_times_maximum_limit), listener = object : DialogListener {
                override fun sure() {
                    canCall(uid, ctx)
                }

                override fun cancel() {}
            })
            return
        }
        callto(uid, ctx)
    }

    /**
     * Returns the launched Job; the call UI opens only after the server accepts the request with
     * media_type 2, is_caller 1 and from "home_page".
     */
    private fun callto(touid: String, activity: FragmentActivity) =
        viewModelScope.launch {
            runCatching {
                RxHttp.postEncryptV("CallMessageAudioVideo")
                    .add("media_type", 2)
                    .add("to_uid", touid)
                    .add("is_caller", 1)
                    .add("from", "home_page")
                    .toAwait(BaseRxHttp.wrapResponseParser<Any>(typeOf<Any>().javaType))
                    .await()
            }.onSuccess {
                RongIMUtils.startCall(activity, touid)
            }.onFailure {
                if (it.getErrorCode() == "4013") {
                    //错误码 4013：弹出提示对话框
                    RechargeDialog(true).show(activity.supportFragmentManager, "")
                } else {
                    showMessage(it.toUserMessage())
                }

            }
        }

    /**
     * The outcome is ignored on both paths, so this call never affects the UI.
     */
    fun reportUserReadAgreement(type: Int) {
        viewModelScope.launch {
            runCatching {
                RxHttp.postEncryptV("ReportUserReadAgreement")
                    .add("sec", type)
                    .toAwait(BaseRxHttp.wrapResponseParser<Any>(typeOf<Any>().javaType))
                    .await()
            }.onSuccess {

            }.onFailure {

            }
        }
    }

    /**
     * The dialog is dismissed whatever the outcome; only success opens the follow-up sign dialog.
     */
    fun signDataNow(dialog: CustomDialog, data: SignSysData) {
        viewModelScope.launch {
            runCatching {
                RxHttp.postEncryptV("SignDataNow")
                    .toAwait(BaseRxHttp.wrapResponseParser<Any>(typeOf<Any>().javaType))
                    .await()
            }.onSuccess {
                dialog.dismiss()
                showSignSysData(data)
            }.onFailure {
                dialog.dismiss()
                showMessage(it.toUserMessage())
            }
        }
    }

    /**
     * Runs the suspend upGPSInfo from the view package inside viewModelScope, so it is cancelled
     * when this ViewModel is cleared.
     */
    fun upGPSInfo() {
        viewModelScope.launch {
            upGPSInfoSuspend()
        }
    }
}
