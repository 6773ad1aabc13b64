package com.example.myapplication.mvvm.viewmodel

import app.common.MatchHelper
import app.network.RxHttp
import rxhttp.wrapper.param.toAwaitResponse
import com.blankj.utilcode.util.CollectionUtils
import com.example.myapplication.mvvm.model.QuickShortWord

suspend fun initOftenWordList() {
    runCatching {
        RxHttp.postEncryptV("GetUserShortcutWord").toAwaitResponse<QuickShortWord>().await()
    }.onSuccess {
        // A null or empty list keeps the existing words instead of clearing them.
        if (CollectionUtils.isNotEmpty(it.list)) {
            with(MatchHelper.strangeList) {
                clear()
                addAll(it.list!!)
            }
        }
    }.onFailure {

    }
}
