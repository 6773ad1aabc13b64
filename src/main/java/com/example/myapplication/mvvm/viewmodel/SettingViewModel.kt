/*
 * Drives a settings screen: each network action runs in viewModelScope, awaits an encrypted POST
 * through RxHttp and branches on success or failure through runCatching. loadUserData publishes
 * its result into userData, and cancleLogoff calls it again after success so observers see the new
 * status. checkVersion compares the server's version numbers with the installed one and passes the
 * outcome to showUpdateDialog, which configures and starts a DownloadManager. logout runs
 * synchronously and resets the stored user, tokens, pending tasks, the IM session and LiveData
 * before opening the login page.
 */
package com.example.myapplication.mvvm.viewmodel

import android.app.Activity
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.azhon.appupdate.manager.DownloadManager
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ColorUtils
import com.example.myapplication.mvvm.model.UserData
import com.example.myapplication.mvvm.model.VersionData
import com.example.myapplication.mvvm.model.event.MatchEvent
import com.example.myapplication.utils.RongIMUtils
import com.example.myapplication.utils.dialog_task.TaskManger
import com.tahxzy.cdniacda.R
import app.common.ApiHelper
import app.common.AppRouter
import app.common.CommonDialogs
import app.common.UserSpHelper
import app.common.DialogListener
import app.common.showMessage
import app.common.toUserMessage
import eventbus.EventBusHelper
import app.network.RxHttp
import rxhttp.wrapper.param.toAwaitResponse
import io.rong.imkit.RongIM
import kotlinx.coroutines.launch
import livedata.LiveDataManager
import livedata.StateLiveData
import user.UserManager

class SettingViewModel : BaseViewModel() {

    // 用户信息
    val userData = StateLiveData<UserData>()

    // 获取用户信息
    fun loadUserData() {
        viewModelScope.launch {
            val request = RxHttp.postEncryptV("GetUserInfo")
                .add(
                    "fileds",
                    ApiHelper.logoffFieldNames
                )
                .toAwaitResponse<UserData>()
            // A failed request hits the empty onFailure, so userData keeps its previous value and
            // no message is shown.
            runCatching {
                request.await()
            }.onSuccess {
                userData.value = it
            }.onFailure {
            }
        }
    }

    // 取消账号注销
    fun cancleLogoff() {
        viewModelScope.launch {
            val request = RxHttp.postEncryptV("CancelLogoffStatus")
                .toAwaitResponse<Any>()
            runCatching {
                request.await()
            }.onSuccess {
                // The reload updates userData in its own coroutine; the dialog appears right away
                // without waiting for it.
                loadUserData()
                CommonDialogs.showOneButtonDialog(
                    content = "已取消注销账号！",
                    listener = object : DialogListener { override fun sure() {}
                        override fun cancel() {} }
                )
            }.onFailure {
                showMessage(it.toUserMessage())
            }
        }
    }

    // 检测版本
    fun checkVersion(ctx: Activity) {
        viewModelScope.launch {
            val request = RxHttp.postEncryptV("GetVersionData")
                .toAwaitResponse<VersionData>()
            runCatching {
                request.await()
            }.onSuccess {

                // A missing server version falls back to "1.0.0", so the comparison still runs on
                // a null field.
                val curr_version = it.curr_version ?: "1.0.0"
                val curr_version_number = ApiHelper.versionToNumber(curr_version)

                val app_version = AppUtils.getAppVersionName()
                val app_number = ApiHelper.versionToNumber(app_version)

                // Example: if versionToNumber gives curr 5 and app 4, an update dialog opens; if
                // the numbers are equal, the "already latest" toast is shown instead.
                if (curr_version_number > app_number) {
                    val min_version = it.min_version ?: "1.0.0"
                    val min_version_number = ApiHelper.versionToNumber(min_version)

                    // Example: with app 4, a min of 4 or more forces the update, while a min of 3
                    // makes it optional; equality counts as forced.
                    if (min_version_number >= app_number) {
                        //强制更新
                        showUpdateDialog(it, true, ctx)
                    } else {
                        //不是强制更新
                        showUpdateDialog(it, false, ctx)
                    }

                } else {
                    showMessage("已是最新版本！")
                }

            }.onFailure {
                showMessage(it.toUserMessage())
            }
        }
    }

    // 退出登录
    fun logout() {

        // The saved user is overwritten with an empty UserData rather than removed.
        UserSpHelper.saveUserData(UserData())
        UserManager.setToken("")
        UserManager.setFcmToken("")
        RongIMUtils.setImToken("")

        // 清除等待的任务
        TaskManger.instance.clearTasks()

        // 退出融云
        RongIM.getInstance().logout()

        // Posted before LiveData is cleared and navigation starts.
        EventBusHelper.getInstance().post(MatchEvent(7))

        LiveDataManager.getInstance().clear()

        // 跳转到登录页
        AppRouter.navigateToLoginQuick(null)

    }

    /**
     * isForceUpdate sets both forcedUpgrade and, inverted, whether the background-download toast
     * is shown.
     */
    private fun showUpdateDialog(data: VersionData, isForceUpdate: Boolean, context: Activity) {
        val manager = DownloadManager.Builder(context).run {
            enableLog(false)
            jumpInstallPage(true)
            showNotification(true)
            // 强制更新时不提示后台下载
            showBgdToast(!isForceUpdate)
            forcedUpgrade(isForceUpdate)
            // A null link becomes an empty URL, and null version or description fields become
            // empty text.
            apkUrl(data.link_url ?: "")
            apkName("tangai.apk")
            smallIcon(R.mipmap.ic_launch)
            showNewerToast(true)
            apkVersionCode(999999999)
            apkVersionName(data.curr_version ?: "")
            apkDescription(data.content ?: "")
            dialogButtonTextColor(ColorUtils.getColor(R.color.color_EE8628))
            build()
        }

        // download runs only when build returned a manager.
        manager?.download()
    }
}
