/*
 * onCreate stores the instance before anything else, so getInstance works for code started later
 * in the same call. It then sets up Utils, Koin, DialogX and the refresh header and footer
 * defaults. initThirdPartySdks is public and runs from here only when UserSpHelper reports the
 * rule accepted.
 */
package com.example.myapplication

import android.app.Application
import app.common.ApiConfig
import app.common.UserSpHelper
import app.reporting.ReportApi
import cn.jiguang.api.utils.JCollectionAuth
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.example.myapplication.utils.ImMessageReceiver
import com.fm.openinstall.OpenInstall
import com.kongzue.dialogx.DialogX
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import io.rong.imlib.RongIMClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import push.client.PushClientManager
import reportdata.ReportConfig
import reportstore.EventRecorder
import reportstore.PerfRecorder

/**
 * 应用入口：启动时初始化与隐私同意无关的部分（Koin、DialogX、Context 持有者），
 * 同意隐私政策后（SplashActivity 确认，或已同意过的后续启动）再初始化第三方 SDK
 */
class ProApp : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        // base.BaseApp.getContext() and the router read the context through blankj's Utils
        Utils.init(this)
        // a process creates ProApp once; under Robolectric every test makes a new one
        stopKoin()
        startKoin {
            androidContext(this@ProApp)
            modules(com.example.myapplication.mvvm.di.modules)
        }
        DialogX.init(this)
        // Every SmartRefreshLayout created afterwards gets a classic header and footer unless it
        // sets its own.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> ClassicsHeader(context) }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> ClassicsFooter(context) }
        if (UserSpHelper.isAgreePlatformRuleAccepted()) {
            initThirdPartySdks()
        }
    }

    /** SDKs that may start only after the privacy rule is accepted */
    fun initThirdPartySdks() {
        JCollectionAuth.setAuth(this, true)
        // Falls back to the Application when no activity is on top, as on a start where consent
        // was already given and no activity exists yet.
        OpenInstall.init(ActivityUtils.getTopActivity() ?: this)
        PushClientManager.getInstance().init(this)
        PushClientManager.getInstance().register { state -> LogUtils.dTag("push", "register: $state") }
        // Plain concatenation adds no separator, so the base URL's own trailing slash decides the
        // join; both recorders share this prefix and end in event or perf.
        val reportUrl = ApiConfig.getBaseUrl() + "client_report/"
        ReportApi.init(this, ReportConfig.getInstance(this), EventRecorder(this, reportUrl + "event"), PerfRecorder(this, reportUrl + "perf"))
        RongIMClient.setOnReceiveMessageListener(ImMessageReceiver)
    }

    companion object {
        private lateinit var instance: ProApp

        @JvmStatic
        fun getInstance(): ProApp = instance
    }
}
