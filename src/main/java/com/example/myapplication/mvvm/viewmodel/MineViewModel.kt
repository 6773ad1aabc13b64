/*
 * Loads the current user's profile and VIP data from the server, reports app tasks, and runs the
 * avatar change for the profile screen. Results reach the UI through the ObservableData fields,
 * and userData is the one piece of state shared by the loading and avatar paths. An avatar change
 * runs in order: getWsUploadSign fetches a sign string, uploadPic uploads the file with it, and
 * updateInfo saves the returned head URL on the server. The wait dialog is shown when
 * getWsUploadSign starts and stays open until one of those steps finishes or fails.
 */
package com.example.myapplication.mvvm.viewmodel

import android.app.Activity
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.example.myapplication.mvvm.model.SVipData
import com.example.myapplication.mvvm.model.UserData
import com.example.myapplication.utils.FileUploaderUtils
import com.kongzue.dialogx.dialogs.WaitDialog
import com.tahxzy.cdniacda.R
import app.common.ApiHelper
import app.common.UploadListener
import app.common.UserSpHelper
import app.common.SpKeys
import app.common.showMessage
import app.common.toUserMessage
import java.io.File
import kotlinx.coroutines.launch
import livedata.ObservableData
import app.network.RxHttp
import rxhttp.wrapper.param.toAwaitResponse

class MineViewModel : BaseViewModel() {

    /**
     * Set to true on both success and failure, so it signals that loading finished, not that the
     * network call succeeded.
     */
    val userLoaded = ObservableData<Boolean>()

    // 会员数据
    val vipData = ObservableData<SVipData>()

    /**
     * 上传结果
     */
    val headUpdated = ObservableData<Boolean>()

    /**
     * Holds the fresh server copy or the stored fallback; it stays null until loadUserData
     * completes, and the avatar path's ?. writes are skipped while it is null.
     */
    var userData: UserData? = null

    fun loadUserData() {
        viewModelScope.launch {
            val request = RxHttp.postEncryptV("GetUserInfo")
                .add("fileds", ApiHelper.userFieldNames + ",BagDot")
            runCatching {
                request.toAwaitResponse<UserData>().await()
            }.onSuccess {
                UserSpHelper.saveUserData(it)
                userData = it
                userLoaded.setValue(true)
            }.onFailure {
                // fall back to the stored user data
                userData = UserSpHelper.getUserData()
                userLoaded.setValue(true)
            }
        }
    }

    fun loadVipData() {
        viewModelScope.launch {
            val request = RxHttp.postEncryptV("GetVipData")
            runCatching {
                request.toAwaitResponse<SVipData>().await()
            }.onSuccess {
                vipData.setValue(it)
            }.onFailure { }
        }
    }

    fun reportAppTask(type: Int) {
        viewModelScope.launch {
            val request = RxHttp.postEncryptV("ReportAppSomething")
                .add("some_type", type)
            runCatching {
                request.toAwaitResponse<Any>().await()
            }.onSuccess {
                // Only type 1 sets the profile flag locally; other types are just reported.
                if (type == 1) {
                    SPStaticUtils.put(SpKeys.profileKey(), true)
                }
            }.onFailure { }
        }
    }

    private fun uploadPic(activity: Activity, file: File, sign: String) {
        FileUploaderUtils.uploadFile(
            activity, sign, file, object : UploadListener {
                override fun onProgress(len: Long, total: Long, url: String?) {}
                override fun onSuccess(code: Int, data: String, message: String?) {
                    viewModelScope.launch {
                        // Code 0 is treated as success, and data is taken as the new head URL.
                        if (code == 0) {
                            WaitDialog.dismiss()
                            userData?.headUrl = data
                            // Saves the URL on the server under the head-URL key, which is the key
                            // that makes updateInfo notify headUpdated.
                            updateInfo(UserSpHelper.getHeadUrlKey(), data)
                        } else {
                            message.showMessage()
                            WaitDialog.dismiss()

                        }
                    }
                }

                // A failed upload only closes the dialog; no message is shown.
                override fun onFailure(code: Int, msg: String?) {
                    WaitDialog.dismiss()
                }
            }
        )
    }

    fun getWsUploadSign(activity: Activity, file: File) {
        // The dialog stays open across both the sign request and the upload.
        WaitDialog.show(activity, R.string.wait_for_upload)
        viewModelScope.launch {
            val request = RxHttp.postEncryptV("GetWsUploadSign").add("uploadType", "3")
                .add("file_name", file.name)
            runCatching {
                request.toAwaitResponse<String>().await()
            }.onSuccess {
                // The sign string from the server is handed to the uploader unchanged.
                uploadPic(activity, file, it)
            }.onFailure {
                it.toUserMessage().showMessage()
                WaitDialog.dismiss()
            }
        }
    }

    fun updateInfo(key: String, value: String) {
        viewModelScope.launch {
            // A single field is sent as a JSON object, so key "a" and value "b" go out as
            // {"a":"b"} under "fields".
            val updates = HashMap<String, String>()
            updates[key] = value
            val request = RxHttp.postEncryptV("UpdateUserInfo")
                .add("fields", GsonUtils.toJson(updates))
            runCatching {
                request.toAwaitResponse<String>().await()
            }.onSuccess {
                WaitDialog.dismiss()
                // Only an avatar change notifies headUpdated and sets headUrl_verst to 1; the new
                // head is stored for the preview and the next stored refresh.
                if (key == UserSpHelper.getHeadUrlKey()){
                    headUpdated.setValue(true)
                    userData?.headUrl_verst = 1
                    UserSpHelper.saveUserData(userData)
                }
            }.onFailure {
                it.toUserMessage().showMessage()
                WaitDialog.dismiss()
            }
        }
    }
}
