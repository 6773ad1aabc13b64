/*
 * Drives a home screen's lists, greetings and call actions: each request method launches a
 * coroutine in viewModelScope, posts an encrypted call through RxHttp, then updates fields, shared
 * MatchHelper state, event LiveData or the views passed in. The recommend and video lists page the
 * same way: the server's next_index is stored in recommendPage or videoPage, sent back on
 * load-more, and 0 there means no further page. Returned items are reordered by online flag and
 * level, then either replace the cached list on refresh or are appended to the adapter on
 * load-more. Free-chat state is filled by getFreeChatData, which runs again after a batch greeting
 * succeeds.
 */
package com.example.myapplication.mvvm.viewmodel

import android.app.Activity
import android.content.Context
import app.common.getErrorCode
import app.common.toUserMessage
import dialog.RechargeDialog
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.GsonUtils
import com.example.myapplication.mvvm.model.HeartData
import com.example.myapplication.mvvm.model.ListPageData
import com.example.myapplication.mvvm.model.MatchConfigData
import com.example.myapplication.mvvm.model.QuickShortWord
import com.example.myapplication.utils.RongIMUtils
import app.common.MatchHelper
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.example.myapplication.mvvm.model.AccostedData
import com.example.myapplication.mvvm.model.CallNoticeResult
import com.example.myapplication.mvvm.model.DynamicListBean
import com.example.myapplication.mvvm.model.FreeChatData
import com.example.myapplication.mvvm.model.LabelCheckData
import com.example.myapplication.mvvm.model.RecommendListBean
import com.example.myapplication.mvvm.model.VideoListBean
import com.example.myapplication.mvvm.view.adapter.ItemListAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tahxzy.cdniacda.R
import com.yhao.floatwindow.FloatWindow
import app.common.ApiHelper
import app.common.AppState
import app.common.CommonDialogs
import common.CommonUtils
import app.common.DialogListener
import common.LevelBucket
import app.common.UserSpHelper
import app.common.showMessage
import app.network.RxHttp
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity as ListItem
import kotlinx.coroutines.launch
import livedata.EventLiveData
import rxhttp.wrapper.param.toAwaitResponse
import user.UserManager

class HomeViewModel : BaseViewModel() {
    /**
     * Holds at most six free-chat entries, all marked selected, rebuilt by getFreeChatData.
     */
    private val freeChatList: ArrayList<ListItem> = ArrayList()
    /**
     * Cached first page of the recommend list, handed to the adapter on refresh; load-more pages
     * are not added here.
     */
    private val recommendList: ArrayList<ListItem> = ArrayList()
    private val videoList: ArrayList<ListItem> = ArrayList()
    private val callNoticeLiveData = EventLiveData<CallNoticeResult>()
    private val countLiveData = EventLiveData<Int>()
    private val inviteCountLiveData = EventLiveData<Int>()
    private val loadEndLiveData = EventLiveData<Boolean>()
    private val noMoreLiveData = EventLiveData<Boolean>()
    /**
     * Paging cursors: the next_index from the last successful list response, sent on the next
     * load-more. 0 marks the last page.
     */
    private var recommendPage = 0
    private var videoPage = 0
    /**
     * Free-chat countdown and status, copied from the last GetFreeChatData response and readable
     * through the getters below.
     */
    private var nextSecond = 0
    private var changeStatus = 0
    private var freeChatOpen = false

    fun callVideoToUserNotice(
        uid: String,
        userName: String?,
        count: Int,
        activity: FragmentActivity
    ) {
        // Which checks gate the call depends on AppState.isEnabled. When it is false, only the
        // daily prop limit is checked. When it is true, name verification comes first, then the
        // person verification status. Status 0 shows the verify dialog, status 2 shows a message,
        // and any other status goes on to the request.
        if (!AppState.isEnabled) {
            if (UserSpHelper.isPropLimitExpiredToday()) {
                UserSpHelper.setPropLimitData("")
                // Clearing the stored limit data before the dialog means the retry in sure()
                // re-enters this method with that data already reset.
                CommonDialogs.showOneButtonDialog(
                    activity.getString(R.string.text_tips),
                    activity.getString(R.string.prop_used_times_maximum_limit),
                    listener = object : DialogListener {
                        override fun sure() {
                            callVideoToUserNotice(uid, userName, count, activity)
                        }

                        override fun cancel() {
                        }
                    })
                return
            }
        }else {
            if (!UserManager.isNameVerified()) {
                CommonDialogs.showNameVerifyDialog()
                return
            }
            if (UserManager.getPersonVerifyStatus() == 0) {
                CommonDialogs.showPersonVerifyDialog()
                return
            }
            if (UserManager.getPersonVerifyStatus() == 2) {
                showMessage(activity.getString(R.string.real_person_can_call))
                return
            }
        }
        // Every gate that shows a dialog or message returns first, so the request runs only when
        // all checks for the current mode have passed.
        viewModelScope.launch {
            callVideoToUserNoticeRequest(
                uid,
                this@HomeViewModel,
                userName,
                count,
                activity
            )
        }
    }

    fun getCallNoticeLiveData(): EventLiveData<CallNoticeResult> {

        return callNoticeLiveData;
    }

    fun canCall(uid: String, activity: FragmentActivity) {
        viewModelScope.launch {
            canCallRequest(uid, activity)
        }
    }

    fun getNextSecond(): Int {
        return nextSecond
    }

    fun getChangeStatus(): Int {
        return changeStatus
    }

    fun isFreeChatOpen(): Boolean {
        return freeChatOpen
    }

    fun getFreeChatList(): ArrayList<ListItem> {
        return freeChatList
    }

    /**
     * Fills the free-chat fields from the server. With 9 entries returned, all 9 are marked
     * selected, but only the first 6 reach freeChatList.
     */
    fun getFreeChatData() {
        viewModelScope.launch {
            runCatching {
                RxHttp.postEncryptV("GetFreeChatData").toAwaitResponse<FreeChatData>().await()
            }.onSuccess {
                // freeChatOpen is set to true on both success and failure, so callers reading
                // isFreeChatOpen after this call see true either way.
                freeChatOpen = true
                nextSecond = it.next_second
                changeStatus = it.change_status
                // loadEndLiveData fires whenever data is non-null, including an empty list. In
                // that case freeChatList keeps its previous contents, because the clear happens
                // only inside the non-empty branch.
                if (it.data != null) {
                    if (it.data!!.isNotEmpty()) {
                        for (data in it.data!!) {
                            data.selected = true
                        }
                        freeChatList.clear()
                        if (it.data!!.size > 6) freeChatList.addAll(it.data!!.subList(0, 6)) else freeChatList.addAll(
                            it.data!!
                        )
                    }
                    loadEndLiveData.postValue(true)
                }
            }.onFailure {
                freeChatOpen = true
            }
        }
    }

    fun getUserCallsData() {
        viewModelScope.launch {
            getUserCallsDataRequest()
        }
    }

    fun getVideoPage(): Int {
        return videoPage
    }

    fun getLoadEndLiveData(): EventLiveData<Boolean> {
        return loadEndLiveData
    }

    fun getCountLiveData(): EventLiveData<Int> {
        return countLiveData
    }

    fun getInviteCountLiveData(): EventLiveData<Int> = inviteCountLiveData

    fun getNoMoreLiveData(): EventLiveData<Boolean> {
        return noMoreLiveData
    }

    fun initSpeedMatchConfig() {
        viewModelScope.launch {
            initSpeedMatchConfigRequest()
        }
    }

    fun initOftenWordList() {
        viewModelScope.launch {
            initOftenWordListRequest()
        }
    }

    /**
     * Passes the refresh layout and adapter straight through, so the response updates these views
     * directly instead of going through LiveData.
     */
    fun loadRecommendList(
        isLoadMore: Boolean,
        filter: String?,
        mRefreshLayout: SmartRefreshLayout,
        adapter: ItemListAdapter?
    ) {
        viewModelScope.launch {
            loadRecommendListRequest(
                isLoadMore,
                this@HomeViewModel,
                filter,
                mRefreshLayout,
                adapter
            )
        }
    }

    /**
     * Runs after the page cursor has already been updated, so the recommendPage check at the end
     * sees the new next_index. Example: a refresh returns 20 items with next_index 0, so the list
     * is replaced and load-more is closed at once.
     */
    private fun filterRecommendList(
        list: List<RecommendListBean>?,
        isLoadMore: Boolean,
        mRefreshLayout: SmartRefreshLayout,
        adapter: ItemListAdapter?
    ) {
        val resultData: MutableList<ListItem> = ArrayList()
        // For a male user, users with online == 1 come first, and any other value counts as
        // offline. Each group is ordered by level separately, so an online level-7 user precedes
        // an offline level-9 one.
        if (AppState.isMale) {
            val onlineUserList = ArrayList<RecommendListBean>()
            val outOnlineUserList = ArrayList<RecommendListBean>()
            list?.forEach{
                if (it.online==1) {
                    onlineUserList.add(it)
                } else {
                    outOnlineUserList.add(it)
                }
            }
            // Both groups go through the same level grouping, so online users of every level come
            // before any offline user.
            resultData.addAll(interleaveRecommendList(onlineUserList))
            resultData.addAll(interleaveRecommendList(outOnlineUserList))
        } else {
            list?.let { resultData.addAll(it) }
        }
        // When isLoadMore is false, an empty result posts true to loadStatusLiveData and returns
        // before the page check at the end. A non-empty result replaces recommendList, which is
        // handed to the adapter. When isLoadMore is true, results go to the adapter only.
        if (!isLoadMore) {//第一次或者刷新
            if (ObjectUtils.isEmpty(resultData)) {
                loadStatusLiveData.postValue(true)
                return
            }
            recommendList.clear()
            recommendList.addAll(resultData)
            adapter?.setList(recommendList)
        } else {
            // On load-more, an empty page closes load-more, and a non-empty page only finishes the
            // current load-more before its items are appended.
            if (ObjectUtils.isEmpty(resultData)) mRefreshLayout.finishLoadMoreWithNoMoreData() else mRefreshLayout.finishLoadMore()
            adapter?.addData(resultData)
        }
        if (recommendPage == 0) mRefreshLayout.finishLoadMoreWithNoMoreData()
    }

    fun loadVideoList(
        isLoadMore: Boolean,
        filter: String?,
        mRefreshLayout: SmartRefreshLayout,
        adapter: ItemListAdapter?
    ) {
        viewModelScope.launch {
            loadVideoListRequest(isLoadMore, this@HomeViewModel, filter, mRefreshLayout, adapter);
        }
    }

    private fun filterVideoList(
        list: List<VideoListBean>?,
        isLoadMore: Boolean,
        mRefreshLayout: SmartRefreshLayout,
        adapter: ItemListAdapter?
    ) {
        val resultData: MutableList<ListItem> = ArrayList()
        // Male users get one of three orderings chosen by AppState.videoShowType. 1 keeps server
        // order, 2 groups by online flag and then level, and any other value runs the per-round
        // level mix below. Non-male users always keep server order.
        if (AppState.isMale) {
            if (AppState.videoShowType == 1) {
                list?.let { resultData.addAll(it) }
            } else if (AppState.videoShowType == 2) {
                val onlineUserList = ArrayList<VideoListBean>()
                val outOnlineUserList = ArrayList<VideoListBean>()
                list?.forEach{
                    if (it.online==1) {
                        onlineUserList.add(it)
                    } else {
                        outOnlineUserList.add(it)
                    }
                }
                resultData.addAll(interleaveVideoList(onlineUserList))
                resultData.addAll(interleaveVideoList(outOnlineUserList))
            } else {
                list?.let {
                    val nineList =  LevelBucket<VideoListBean>()
                    val eightList =  LevelBucket<VideoListBean>()
                    val sevenList =  LevelBucket<VideoListBean>()
                    val otherList =  LevelBucket<VideoListBean>()
                    for (videoListBean in list) {
                        when(videoListBean.level) {
                            9-> nineList.add(videoListBean)
                            8-> eightList.add(videoListBean)
                            7-> sevenList.add(videoListBean)
                            else -> otherList.add(videoListBean)
                        }
                    }
                    // 每轮依次取 3 个 9 级、2 个 8 级、1 个 7 级、1 个其他等级
                    while (resultData.size < list.size) {

                        if (nineList.remaining() > 0)  resultData.add(nineList.poll())
                        if (nineList.remaining() > 0)  resultData.add(nineList.poll())
                        if (nineList.remaining() > 0)  resultData.add(nineList.poll())
                        if (eightList.remaining() > 0) resultData.add(eightList.poll())
                        if (eightList.remaining() > 0) resultData.add(eightList.poll())
                        if (sevenList.remaining() > 0) resultData.add(sevenList.poll())
                        if (otherList.remaining() > 0) resultData.add(otherList.poll())
                    }
                }
            }
        } else {
            list?.let { resultData.addAll(it) }
        }
        // Same rule as for the recommend list. An empty result in the false branch returns early,
        // so the page-0 call below is skipped.
        if (!isLoadMore) {//第一次或者刷新
            if (ObjectUtils.isEmpty(resultData)) {
                loadStatusLiveData.postValue(true)
                return
            }
            videoList.clear()
            videoList.addAll(resultData)
            adapter?.setList(videoList)
        } else {
            if (ObjectUtils.isEmpty(resultData)) mRefreshLayout.finishLoadMoreWithNoMoreData() else mRefreshLayout.finishLoadMore()
            adapter?.addData(resultData)
        }
        // Like the recommend list, this checks the cursor that loadVideoListRequest stored just
        // before calling here.
        if (videoPage == 0) mRefreshLayout.finishLoadMoreWithNoMoreData()
    }

    fun sayChatToUser(
        uid: String?, type: Int, adapter: BaseQuickAdapter<*, *>?,
        context: Context?, fr: FragmentManager
    ) {
        viewModelScope.launch {
            sayChatToUserRequest(uid, type, adapter, context, fr, this@HomeViewModel)
        }
    }

    /**
     * Only selected entries are sent. A selected entry with a null uid still adds an empty string,
     * so the count posted later includes it.
     */
    fun setFreeChatUser(activity: Activity, accostedDatas: List<AccostedData>) {
        val uids: MutableList<String> = ArrayList()
        for (i in accostedDatas.indices) {
            val data = accostedDatas[i]
            if (data.selected) {
                uids.add(data.uid ?: "")
            }
        }
        viewModelScope.launch {
            setFreeChatUserRequest(uids, this@HomeViewModel, accostedDatas, activity);
        }
    }

    fun setNextSecond(nextSecond: Int) {
        this.nextSecond = nextSecond
    }

    fun setChangeStatus(changeStatus: Int) {
        this.changeStatus = changeStatus
    }

    fun setFreeChatOpen(open: Boolean) {
        freeChatOpen = open
    }

    fun setVideoPage(videoPage: Int) {
        this.videoPage = videoPage
    }

    fun getRecommendPage(): Int {
        return recommendPage
    }

    fun setRecommendPage(recommendPage: Int) {
        this.recommendPage = recommendPage
    }

    private fun showSettingsDialog(message: String) {
        CommonDialogs.showCommonDialog(
            content = message,
            cancelText = "取消",
            confirmText = "去设置",
            listener = SettingsDialogListener()
        )
    }

    // 按等级 9、8、7、其他 的顺序排列
    private fun interleaveVideoList(list: List<VideoListBean>): List<VideoListBean> {
        val nineList =  LevelBucket<VideoListBean>()
        val eightList =  LevelBucket<VideoListBean>()
        val sevenList =  LevelBucket<VideoListBean>()
        val otherList =  LevelBucket<VideoListBean>()
        for (videoListBean in list) {
            when(videoListBean.level) {
                9-> nineList.add(videoListBean)
                8-> eightList.add(videoListBean)
                7-> sevenList.add(videoListBean)
                else -> otherList.add(videoListBean)
            }
        }
        val resultData = mutableListOf<VideoListBean>()
        val nineSize = nineList.size()
        for (i in 0 until nineSize) {
            resultData.add(nineList.poll())
        }
        val eightSize = eightList.size()
        for (i in 0 until eightSize) {
            resultData.add(eightList.poll())
        }
        val sevenSize = sevenList.size()
        for (i in 0 until sevenSize) {
            resultData.add(sevenList.poll())
        }
        for (i in 0 until  otherList.size()) {
            resultData.add(otherList.poll())
        }
        return resultData;
    }

    // 按等级 9、8、7、其他 的顺序排列
    private fun interleaveRecommendList(list: List<RecommendListBean>): List<RecommendListBean> {
        val nineList =  LevelBucket<RecommendListBean>()
        val eightList =  LevelBucket<RecommendListBean>()
        val sevenList =  LevelBucket<RecommendListBean>()
        val otherList =  LevelBucket<RecommendListBean>()
        for (recommendListBean in list) {
            when(recommendListBean.level) {
                9-> nineList.add(recommendListBean)
                8-> eightList.add(recommendListBean)
                7-> sevenList.add(recommendListBean)
                else -> otherList.add(recommendListBean)
            }
        }
        val resultData = mutableListOf<RecommendListBean>()
        val nineSize = nineList.size()
        for (i in 0 until nineSize) {
            resultData.add(nineList.poll())
        }
        val eightSize = eightList.size()
        for (i in 0 until eightSize) {
            resultData.add(eightList.poll())
        }
        val sevenSize = sevenList.size()
        for (i in 0 until sevenSize) {
            resultData.add(sevenList.poll())
        }
        for (i in 0 until  otherList.size()) {
            resultData.add(otherList.poll())
        }
        return resultData;
    }

    /**
     * 上传用户标签
     */
    fun updateUserLabel(label: String) {
        // A language already stored under the langs key is reused as is. Otherwise one is derived
        // from AppState.allLabels.langs_label, which is split on commas.
        var defaultLang = SPStaticUtils.getString(UserSpHelper.getLangsKey(), "")
        if (defaultLang.isEmpty()) {
            val list = ArrayList<LabelCheckData>()
            val langsLabel = AppState.allLabels?.langs_label
            if (langsLabel != null) {
                for (s in ApiHelper.splitByComma(langsLabel)) {
                    list.add(LabelCheckData(s, false))
                }
            }
            var hobby = ""
            for (data in list) {//添加选中的
                if (data.isChecked) {
                    hobby += data.label + ","
                }
            }
            // Fallback order for the language: the checked labels joined by commas without the
            // trailing comma, else the first parsed label, else a fixed default label.
            if (ObjectUtils.isNotEmpty(hobby)) {//去掉末尾的逗号
                hobby = hobby.substring(0, hobby.length - 1)
            } else if (list.isNotEmpty()) {
                hobby = list[0].label
            } else {
                hobby = "普通话"
            }
            defaultLang = hobby
        }
        // The label and language are captured before the coroutine starts, so later changes to the
        // stored language do not affect this upload.
        viewModelScope.launch {
            updateUserLabelRequest(label, defaultLang, this@HomeViewModel)
        }
    }

    private suspend fun callVideoToUserNoticeRequest(
        toUid: String,
        viewModel: HomeViewModel,
        userName: String?,
        count: Int,
        activity: FragmentActivity
    ) {
        runCatching {
            RxHttp.postEncryptV("CallVideoToUserNotice").add("to_uid", toUid)
                .toAwaitResponse<Any>().await()
        }.onSuccess {
            // The CallNoticeResult carries the name and count the caller passed in, not data from
            // the response.
            viewModel.callNoticeLiveData.value = CallNoticeResult(userName, count)
        }.onFailure {
            // Error codes are compared as strings from getErrorCode. Any code without its own
            // branch is shown as a user message.
            when (it.getErrorCode()) {
                // daily video invitation limit reached
                "4116" -> {
                    CommonDialogs.showOneButtonDialog(content = "今日视频邀约次数已使用完毕，请明日再来", confirmText = activity.getString(R.string.go_chat),listener = ChatLimitListener(activity,toUid,viewModel))
                }
                else -> {
                    it.toUserMessage().showMessage()
                }
            }
        }
    }

    /**
     * Asks the server whether this caller may start a media call to uid from the home page. A chat
     * is opened only on success, and error 4013 shows the recharge dialog instead.
     */
    private suspend fun canCallRequest(uid: String, activity: FragmentActivity) {
        runCatching {
            RxHttp.postEncryptV("CallMessageAudioVideo")
                .add("media_type", 2)
                .add("to_uid", uid)
                .add("is_caller", 1)
                .add("from", "home_page")
                .toAwaitResponse<Any>().await()
        }.onSuccess {
            RongIMUtils.startChat(activity, uid)
        }.onFailure {
            when (it.getErrorCode()) {
                "4013" -> {
                    val dialog = RechargeDialog(true)
                    // The dialog is attached to the activity's own fragment manager with an empty
                    // tag.
                    dialog.show(activity.supportFragmentManager, "")
                }
                else -> {
                    it.toUserMessage().showMessage()
                }
            }
        }
    }

    /**
     * A failure is ignored and leaves MatchHelper.heartData as it was.
     */
    private suspend fun getUserCallsDataRequest() {
        runCatching {
            RxHttp.postEncryptV("GetUserSetCalls").toAwaitResponse<HeartData>().await()
        }.onSuccess {
            MatchHelper.heartData = it
        }.onFailure {

        }
    }

    private suspend fun initOftenWordListRequest() {
        runCatching {
            RxHttp.postEncryptV("GetUserShortcutWord").toAwaitResponse<QuickShortWord>().await()
        }.onSuccess {
            // An empty or missing list keeps the shortcut words already in
            // MatchHelper.strangeList. A non-empty one replaces them all.
            if (CollectionUtils.isNotEmpty(it.list)) {
                with(MatchHelper.strangeList) {
                    clear()
                    addAll(it.list!!)
                }
            }
        }.onFailure {

        }
    }

    private suspend fun initSpeedMatchConfigRequest() {
        runCatching {
            RxHttp.postEncryptV("GetSpeedMatchConfig").toAwaitResponse<MatchConfigData>().await()
        }.onSuccess {
            // The config is stored in shared MatchHelper state, and its invite-count field is also
            // pushed to inviteCountLiveData for observers. Failures leave both unchanged.
            MatchHelper.matchConfig = it
            inviteCountLiveData.value = it.woman_day_inv_man_max_cnt
        }.onFailure {

        }
    }

    /**
     * 推荐列表：isLoadMore 为 false 时从第一页取（第一次或者刷新），否则取 recommendPage 这一页；
     * 服务端返回的 next_index 为下一页，0 表示没有更多
     */
    private suspend fun loadRecommendListRequest(
        isLoadMore: Boolean,
        viewModel: HomeViewModel,
        filter: String?,
        mRefreshLayout: SmartRefreshLayout,
        adapter: ItemListAdapter?
    ) {
        runCatching {
            RxHttp.postEncryptV("GetRecommendList")
                .add("next_index", if (isLoadMore) viewModel.getRecommendPage() else 0)
                .add("filter", filter ?: "")
                .toAwaitResponse<ListPageData<RecommendListBean>>().await()
        }.onSuccess {
            // The refresh indicator is stopped before the cursor and list are updated. Load-more
            // is finished later in filterRecommendList.
            if (!isLoadMore) mRefreshLayout.finishRefresh()
            // The cursor is stored even when the list is empty, so a following load-more asks for
            // whatever next_index the server returned.
            viewModel.setRecommendPage(it.next_index)
            filterRecommendList(it.list, isLoadMore, mRefreshLayout, adapter)
        }.onFailure {
            // A failed request leaves the cursor and cached list unchanged and closes only the
            // indicator for the action that was running.
            if (isLoadMore) mRefreshLayout.finishLoadMore(false) else mRefreshLayout.finishRefresh(false)
            it.toUserMessage().showMessage()
        }
    }

    /** 视频列表：分页同推荐列表，下一页游标存入 videoPage */
    private suspend fun loadVideoListRequest(
        isLoadMore: Boolean,
        viewModel: HomeViewModel,
        filter: String?,
        mRefreshLayout: SmartRefreshLayout,
        adapter: ItemListAdapter?
    ) {
        runCatching {
            RxHttp.postEncryptV("GetVideoList")
                .add("next_index", if (isLoadMore) viewModel.getVideoPage() else 0)
                .add("filter", filter ?: "")
                .toAwaitResponse<ListPageData<VideoListBean>>().await()
        }.onSuccess {
            if (!isLoadMore) mRefreshLayout.finishRefresh()
            // Stored before filterVideoList runs, which reads it to decide whether load-more stays
            // open.
            viewModel.setVideoPage(it.next_index)
            filterVideoList(it.list, isLoadMore, mRefreshLayout, adapter)
        }.onFailure {
            if (isLoadMore) mRefreshLayout.finishLoadMore(false) else mRefreshLayout.finishRefresh(false)
            it.toUserMessage().showMessage()
        }
    }

    /** 向 uid 打招呼；成功后该用户的每一行（推荐行、动态卡片）变为私聊，余额不足时弹充值提示 */
    private suspend fun sayChatToUserRequest(
        uid: String?, type: Int, adapter: BaseQuickAdapter<*, *>?,
        context: Context?, fr: FragmentManager, viewModel: HomeViewModel
    ) {
        runCatching {
            RxHttp.postEncryptV("SayHiToUser")
                .add("to_uid", uid)
                .add("type", type)
                .toAwaitResponse<Any>().await()
        }.onSuccess {
            // return@forEachIndexed skips to the next item, so notifyItemChanged runs only for
            // rows whose uid matched. Every matching row is updated, not just the first.
            adapter?.data?.forEachIndexed { index, item ->
                when {
                    item is RecommendListBean && item.uid == uid -> item.chatStatus = 1
                    item is DynamicListBean && item.uid == uid -> item.chatStatus = 1
                    else -> return@forEachIndexed
                }
                adapter.notifyItemChanged(index)
            }
        }.onFailure {
            when (it.getErrorCode()) {
                "4013" -> RechargeDialog(true).show(fr, "")
                else -> it.toUserMessage().showMessage()
            }
        }
    }

    /** 一键打招呼：向选中的 uids 发出招呼，成功后 countLiveData 给出人数，并取下一轮的倒计时 */
    private suspend fun setFreeChatUserRequest(
        uids: MutableList<String>,
        viewModel: HomeViewModel,
        accostedDatas: List<AccostedData>,
        activity: Activity
    ) {
        runCatching {
            RxHttp.postEncryptV("SetFreeChatUser")
                .add("to_uids", uids.joinToString(","))
                .toAwaitResponse<Any>().await()
        }.onSuccess {
            // The posted count is the number of uids sent, not a number returned by the server.
            // getFreeChatData then reloads the list and countdown for the next round.
            viewModel.countLiveData.value = uids.size
            viewModel.getFreeChatData()
        }.onFailure {
            it.toUserMessage().showMessage()
        }
    }

    /** 上传用户标签与语言（UpdateUserInfo），成功后存入本地 */
    private suspend fun updateUserLabelRequest(label: String, defaultLang: String, viewModel: HomeViewModel) {
        // Both values go as one JSON object string under the fields parameter.
        val fields = hashMapOf("Labels" to label, "Langs" to defaultLang)
        runCatching {
            RxHttp.postEncryptV("UpdateUserInfo")
                .add("fields", GsonUtils.toJson(fields))
                .toAwaitResponse<String>().await()
        }.onSuccess {
            // Saving the language here lets later updateUserLabel calls reuse it instead of
            // deriving it again.
            SPStaticUtils.put(UserSpHelper.getLabelsKey(), label)
            SPStaticUtils.put(UserSpHelper.getLangsKey(), defaultLang)
        }.onFailure {
            it.toUserMessage().showMessage()
        }
    }

    /**
     * Confirm hides the floating window under CommonUtils.getFloatTag() and then opens this app's
     * system settings page. Cancel does nothing.
     */
    class SettingsDialogListener : DialogListener {
        override fun sure() {
            FloatWindow.get(CommonUtils.getFloatTag()).hide()
            AppUtils.launchAppDetailsSettings()
        }

        override fun cancel() {
        }
    }

}
