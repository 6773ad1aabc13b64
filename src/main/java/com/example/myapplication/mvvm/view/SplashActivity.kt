/*
 * Runs the launch screen and decides where a user goes first. On a first run, or while the
 * platform rules are not accepted, it shows a non-cancelable consent dialog, and startup waits for
 * the user to confirm. Otherwise, or after consent, it fetches the device config and registers
 * OpenInstall callbacks that fill the shared inviteCode. A successful config starts a timer, which
 * loads labels and then runs checkLogin. From there it opens main, profile completion or quick
 * login. Any route taken before a callback fires passes a null inviteCode.
 */
package com.example.myapplication.mvvm.view

import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import base.BaseActivity
import cdn.CdnHost
import cn.jiguang.api.utils.JCollectionAuth
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.JsonUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ObjectUtils
import com.example.myapplication.ProApp
import com.example.myapplication.databinding.ActivitySplashBinding
import com.example.myapplication.manager.DialogManager
import com.example.myapplication.mvvm.model.AllLabelsData
import com.example.myapplication.mvvm.model.UserData
import com.example.myapplication.utils.RongIMUtils
import com.example.myapplication.utils.RxTimer
import com.fm.openinstall.OpenInstall
import com.fm.openinstall.listener.AppInstallAdapter
import com.fm.openinstall.listener.AppWakeUpAdapter
import com.fm.openinstall.model.AppData
import com.tahxzy.cdniacda.R
import app.common.ApiHelper
import app.common.AppRouter
import app.common.AppState
import app.common.UserSpHelper
import app.common.getErrorCode
import config.ProtocolUrls
import display.DisplayCache
import display.DisplayUtils
import app.network.RxHttp
import java.net.ConnectException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.launch
import rxhttp.toAwait
import rxhttp.retry
import rxhttp.wrapper.param.BaseRxHttp
import base.ActivityConfig
import user.UserManager

@OptIn(ExperimentalStdlibApi::class)
@Route(path = "/splash/SplashActivity")
class SplashActivity : BaseActivity<ActivitySplashBinding>() {
    /**
     * Created by startSplashTimer and cancelled after its first tick and in onDestroy.
     */
    private var rxTimer: RxTimer?=null

    /**
     * Written by both OpenInstall callbacks, so whichever fires last wins; read only when routing
     * to quick login or profile completion.
     */
    var  inviteCode:String ?= null

    /**
     * Overriding updateDrawState without calling super drops the default link color and underline,
     * so only the fixed accent color is applied; the same holds for the other three spans.
     */
    class UserAgreementLinkSpan : ClickableSpan(){
        override fun onClick(view: View) {
            AppRouter.navigateToH5(ProtocolUrls.getUserAgreementUrl(), 0)
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = ColorUtils.getColor(R.color.color_F24D6F)
        }
    }
    /**
     * Opens the privacy page through navigateToWeb, unlike the other spans, which use navigateToH5.
     */
    class FooterPrivacyLinkSpan : ClickableSpan(){
        override fun onClick(view: View) {
            AppRouter.navigateToWeb(ProtocolUrls.getPrivacyUrl())
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = ColorUtils.getColor(R.color.color_F24D6F)
        }
    }
    /**
     * Header-sentence link to the privacy page, opened in the H5 page with argument 0.
     */
    class PrivacyLinkSpan : ClickableSpan(){
        override fun onClick(view: View) {
            AppRouter.navigateToH5(ProtocolUrls.getPrivacyUrl(), 0)
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = ColorUtils.getColor(R.color.color_F24D6F)
        }
    }
    /**
     * Same target as UserAgreementLinkSpan but a separate object, because setting one span object
     * twice on a Spannable moves it instead of adding a second link.
     */
    class FooterUserAgreementLinkSpan : ClickableSpan(){
        override fun onClick(view: View) {
            AppRouter.navigateToH5(ProtocolUrls.getUserAgreementUrl(), 0)
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = ColorUtils.getColor(R.color.color_F24D6F)
        }
    }
    // OpenInstall 唤醒数据监听器
    private val wakeUpAdapter = object : AppWakeUpAdapter() {
        override fun onWakeUp(appData: AppData) {
            LogUtils.dTag("OpenInstall", "getWakeUp : wakeupData = $appData")
            val data = appData.data
            inviteCode =  JsonUtils.getString(data,"invite_code")
        }
    }
    /**
     * Asks OpenInstall for install data asynchronously; the result only updates inviteCode and
     * does not gate navigation.
     */
    fun fetchInstallData(){
        // 安装自动拉起获取邀请码
            OpenInstall.getInstall(object : AppInstallAdapter() {
                override fun onInstall(appData: AppData) {
                    //获取渠道数据
                    LogUtils.dTag("OpenInstall", "getInstall : installData = $appData")
                    val channel = appData.channel

                    val data = appData.data
                    inviteCode =  JsonUtils.getString(data,"invite_code")
                }
            })
    }

    /**
     * Only entry to the timer/labels/login chain. Failed calls are retried up to twice, one second
     * apart, and only on ConnectException. runCatching turns any remaining error into a failed
     * Result, so nothing is thrown out of the coroutine.
     */
    fun fetchDeviceConfig() {
        lifecycleScope.launch {
            val result =
                RxHttp.postEncryptV("GetDeviceConfig")
                        .add("uuid",UserSpHelper.getUuid())
                    .toAwait(BaseRxHttp.wrapResponseParser<String>(typeOf<String>().javaType))
                    .retry(2,1000) { it is ConnectException }
                    .runCatching { await() }
            result.onSuccess{config ->
                val cdnDomain =  JsonUtils.getString(config,"cdn_domain")
                AppState.cdnDomain = cdnDomain
                val uuid =  JsonUtils.getString(config,"uuid")
                // Stored as an offset, not a timestamp: server seconds minus device seconds, e.g.
                // 1000 from the server at device time 990 gives 10.
                val serverTime =  JsonUtils.getInt(config,"serverTime")-System.currentTimeMillis() / 1000
                val ws_upload_domain =  JsonUtils.getString(config,"ws_upload_domain")
                AppState.uploadDomain = ws_upload_domain
                AppState.videoShowType = JsonUtils.getInt(config,"video_show_type")
                val curr_version =  JsonUtils.getString(config,"curr_version","1.3.0.3")
                // This reads back the domain just stored from "cdn_domain", so the CDN host follows
                // this response.
                CdnHost.update(AppState.cdnDomain)
                UserSpHelper.saveVersionName(curr_version)
                // Replaces the stored uuid with the one the server returns for the uuid just sent.
                UserSpHelper.setUuid(uuid)
                UserSpHelper.setServerTime(serverTime)

                val shieldLoverSpace = JsonUtils.getInt(config,"shield_loverspace")
                AppState.shieldLoverSpace = shieldLoverSpace
                // Only starts once the config is fully stored, so later steps see the new AppState
                // values.
                startSplashTimer()
            }.onFailure {
                // A config failure skips labels and the token check entirely and goes to quick
                // login with whatever invite code is known so far.
                AppRouter.navigateToLoginQuick(inviteCode)
                finish()
            }
        }

    }
    /**
     * Screen metrics are cached before the brought-to-front check, so they are refreshed even when
     * this duplicate launch closes at once.
     */
    override fun initView() {
        DisplayCache.windowSize = DisplayUtils.getWindowSize(this)
        DisplayCache.screenSize = DisplayUtils.getScreenSize()

        // 已有任务被带到前台时关闭重复启动的闪屏页
        if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            finish()
            return
        }
        // Either condition alone shows the dialog, and none of the network or OpenInstall calls
        // run until the user confirms.
        if (UserSpHelper.isFirstOpen()|| !UserSpHelper.isAgreePlatformRuleAccepted()) {
            showPrivacyDialog()
        }else{
            fetchDeviceConfig()
            OpenInstall.getWakeUp(intent,wakeUpAdapter)
            fetchInstallData()
        }
    }

    override fun onAttachedToWindow() {
        // Transparent status bar with light mode off, set once the window is attached.
        BarUtils.setStatusBarColor(this, ColorUtils.getColor(android.R.color.transparent))
        BarUtils.setStatusBarLightMode(this, false)
    }

    override fun getLayout(): Int {
        return R.layout.activity_splash
    }
    override fun onDestroy() {
        super.onDestroy()
        // Stops a pending timer so loadLabelsData cannot start after the activity is gone.
        rxTimer?.cancel()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Handles wake-up data delivered to an existing instance rather than through initView.
        OpenInstall.getWakeUp(intent,wakeUpAdapter)
    }

    override fun updateActivityConfig(activityConfig: ActivityConfig) {
        super.updateActivityConfig(activityConfig)
        activityConfig.setShowTitleBar(false)
    }

    /**
     * Labels are optional here: success stores them, but both outcomes continue to checkLogin.
     */
    private fun loadLabelsData() {
        lifecycleScope.launch {
            val result =
                RxHttp.postEncryptV("GetAllLabelsData")
                    .toAwait(BaseRxHttp.wrapResponseParser<AllLabelsData>(typeOf<AllLabelsData>().javaType))
                    .retry(2,1000) { it is ConnectException }
                    .runCatching { await() }
            result.onSuccess{ allLabels ->
                AppState.allLabels = allLabels
                checkLogin()
            }.onFailure {
                checkLogin()
            }
        }
    }
    /**
     * Any sex value other than "0" goes to main, while "0" goes to profile completion with the
     * invite code. Either way the splash finishes after routing.
     */
    fun loadUserData() {
        lifecycleScope.launch {
            val result =
                RxHttp.postEncryptV("GetUserInfo")
                         .add("fileds",ApiHelper.userFieldNames)
                    .toAwait(BaseRxHttp.wrapResponseParser<UserData>(typeOf<UserData>().javaType))
                    .retry(2,1000) { it is ConnectException }
                    .runCatching { await() }
            result.onSuccess { userInfo ->
                UserSpHelper.saveUserData(userInfo)
                if (userInfo.sex != "0")  {
                    AppRouter.navigateToMain()
                } else {
                    AppRouter.navigateToComplementInfo(inviteCode)
                }
                finish()
            }.onFailure { exception ->
                UserManager .setToken("")
                UserManager.setUserId("")

                // For error code "4211" no route is opened and the splash is left open; every
                // other failure goes to quick login.
                if ("4211" != exception.getErrorCode()) {
                    AppRouter.navigateToLoginQuick(inviteCode)
                    finish()
                }
            }
        }
    }

    /**
     * Both the user token and the IM token must be non-empty to fetch user info; otherwise stale
     * credentials are cleared and the user is sent to quick login.
     */
    private fun checkLogin(){
        if (ObjectUtils.isNotEmpty(UserManager.getToken()) && ObjectUtils.isNotEmpty(RongIMUtils.getImToken())) {
            loadUserData()
        } else {
            UserManager.setUserId("")
            UserManager.setToken("")
            AppRouter.navigateToLoginQuick(inviteCode)
            finish()
        }
    }




    /**
     * Cancel withdraws JCollection authorization and closes the app screen. Confirm stores
     * acceptance and clears the first-open flag. It then initializes the third-party SDKs and runs
     * the same startup calls as initView's else branch. Any throwable while building the dialog is
     * caught and printed, and no dialog is shown.
     */
    fun showPrivacyDialog() {
        try {
            val dialog = DialogManager.getInstance().createDialog(
                this,
                R.layout.dialog_rule_private,
                Gravity.CENTER
            )
            val tvCancel = dialog.findViewById<TextView>(R.id.tv_cancel)
            val tvConfirm = dialog.findViewById<TextView>(R.id.tv_confirm)
            val content = dialog.findViewById<TextView>(R.id.tv_content)
            tvCancel.setOnClickListener {
                JCollectionAuth.setAuth(this, false)
                dialog.dismiss()
                finish()
            }
            tvConfirm.setOnClickListener {
                JCollectionAuth.setAuth(this, true)
                UserSpHelper.setAgreePlatformRule(true)
                UserSpHelper.setFirstOpen(false)
                // SDKs are initialized only after consent and before the config request.
                ProApp.getInstance().initThirdPartySdks()
                fetchDeviceConfig()
                OpenInstall.getWakeUp(intent,wakeUpAdapter)
                fetchInstallData()
                dialog.dismiss()


            }
            // In SpanUtils each setForegroundColor and setClickSpan applies to the segment
            // appended just before it. Each agreement appears twice, once in the header and once
            // in the footer.
            SpanUtils.with(content)
                .append("糖爱重视并致力于保障您的个人隐私，我们根据监管要求更新了")
                .setForegroundColor(ColorUtils.getColor(R.color.color_323232))
                .append("《用户协议》")
                .setForegroundColor(ColorUtils.getColor(R.color.color_F24D6F))
                .setClickSpan(UserAgreementLinkSpan())
                .append("和")
                .append("《隐私协议》")
                .setForegroundColor(ColorUtils.getColor(R.color.color_F24D6F))
                .setClickSpan(PrivacyLinkSpan())
                .append(",特说明如下：")
                .appendLine()
                .appendLine()
                .append("1、为更好的帮您能找到心仪的朋友，会根据您设置的择偶条件来向您推荐；")
                .appendLine()
                .append("2、为了查看附近的用户，我们需要使用您的位置信息，您可以随时开启和关闭此项授权；")
                .appendLine()
                .append("3、您可以随时访问、更正、删除您的个人信息，我们也提供了注销和反馈的渠道；")
                .appendLine()
                .append("4、未经您同意，我们不会从第三方获取、共享或向其提供您的信息")
                .appendLine()
                .append("5、点击同意即表示您已阅读并同意全部条款。")
                .appendLine()
                .appendLine()
                .append("我们非常重视您的个人信息保护。关于个人信息收集和使用的详细信息，您可以点击")
                .append("《用户协议》")
                .setForegroundColor(ColorUtils.getColor(R.color.color_F24D6F))
                .setClickSpan(FooterUserAgreementLinkSpan())
                .append("和")
                .append("《隐私协议》")
                .setForegroundColor(ColorUtils.getColor(R.color.color_F24D6F))
                .setClickSpan(FooterPrivacyLinkSpan())
                .append("进行了解。")
                .create()
            // With both flags off, back presses and outside taps cannot dismiss the dialog, so the
            // user must pick a button.
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
        }catch (e: Throwable){
            e.printStackTrace()
        }
    }
    private fun startSplashTimer(){
        rxTimer = RxTimer()
        // The task acts only on the tick numbered 0, then cancels the timer, so labels are
        // requested once per timer.
        rxTimer?.start(1500,object :RxTimer.RxActionTask {
            override fun onNext(number: Long) {
                if (number==0L){
                    loadLabelsData()
                    rxTimer?.cancel()
                }
            }
        })



    }
}
