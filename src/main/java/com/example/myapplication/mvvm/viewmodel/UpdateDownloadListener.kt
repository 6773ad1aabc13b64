/*
 * Only done and error act. done stores the downloaded version, using "1.0.0" when curr_version is
 * null. error logs the message under the "update" tag.
 */
package com.example.myapplication.mvvm.viewmodel

import app.common.UserSpHelper
import com.azhon.appupdate.listener.OnDownloadListener
import com.blankj.utilcode.util.LogUtils
import com.example.myapplication.mvvm.model.VersionData
import java.io.File

/**
 * 更新包下载回调：下载完成后记下该版本，同一版本不再提示
 */
class UpdateDownloadListener(private val data: VersionData) : OnDownloadListener {
    override fun start() {}

    override fun downloading(max: Int, progress: Int) {}

    override fun done(apk: File) {
        UserSpHelper.setVersionName(data.curr_version ?: "1.0.0")
    }

    override fun cancel() {}

    override fun error(e: Throwable) {
        LogUtils.e("update", e.message)
    }
}
