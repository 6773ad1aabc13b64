/*
 * Main screen host. It builds the bottom tab bar from tabs and swaps tab fragments by hiding and
 * showing them. On start it fires the version, system-config, sign and match-user requests through
 * MainViewModel, asks for location, and fetches the bag dot. EventBus delivers MatchEvent and
 * ShowVideoCallFragmentEvent on the main thread. MatchEvent updates the matching flag and type
 * exposed through isMatching and getMatchType.
 */
package com.example.myapplication.mvvm.view

import android.Manifest
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.ApiHelper
import app.common.AppState
import app.common.LocationHelper
import app.common.UserSpHelper
import app.network.RxHttp
import base.ActivityConfig
import base.BaseActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.PermissionUtils
import com.example.myapplication.databinding.ActivityMainBinding
import com.example.myapplication.mvvm.model.UserData
import com.example.myapplication.mvvm.model.event.MatchEvent
import com.example.myapplication.mvvm.model.event.ShowVideoCallFragmentEvent
import com.example.myapplication.mvvm.view.home.HomeFragment
import com.example.myapplication.mvvm.view.circle.DiscoveryFragment
import com.example.myapplication.mvvm.view.mine.MineFragment
import com.example.myapplication.mvvm.viewmodel.MainViewModel
import com.example.myapplication.utils.dialog_task.TaskManger
import com.tahxzy.cdniacda.R
import eventbus.EventBusHelper
import image.ImageLoader
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import rxhttp.wrapper.param.toAwaitResponse

/**
 * 主页：底部 tab（首页、动态、我的）、速配头像轮播、启动时的版本检查、系统配置、签到、定位上报，
 * 以及匹配状态（MatchEvent 4/5/6/7）
 */
@Route(path = "/home/MainActivity")
class MainActivity : BaseActivity<ActivityMainBinding>() {

    /**
     * A title resource plus a factory, so each tab's fragment is built only the first time
     * selectTab needs it.
     */
    private class Tab(val title: Int, val create: () -> Fragment)

    /** 底部 tab：每个 tab 的 fragment 进入构建时加一行，如 Tab(R.string.tab_mine) { MineFragment() } */
    private val tabs = listOf<Tab>(
        Tab(R.string.tab_home) { HomeFragment() },
        Tab(R.string.tab_discovery) { DiscoveryFragment() },
        Tab(R.string.tab_mine) { MineFragment() },
    )

    private val viewModel: MainViewModel by viewModel()
    private val tabViews = ArrayList<View>()
    /**
     * Written only by onMatchEvent and resetMatchState, and matchType 0 means no type.
     */
    private var matching = false
    private var matchType = 0

    override fun getLayout(): Int = R.layout.activity_main

    override fun updateActivityConfig(activityConfig: ActivityConfig) {
        super.updateActivityConfig(activityConfig)
        activityConfig.setShowTitleBar(false)
    }

    override fun initView() {
        // Paired with the unregister in onDestroy. Without it the @Subscribe methods receive
        // nothing.
        EventBusHelper.getInstance().register(this)
        // tabViews is filled in the same order as tabs, so one index addresses both. selectTab and
        // mineBagDot depend on that.
        tabs.forEachIndexed { index, tab ->
            val tabView = layoutInflater.inflate(R.layout.layout_main_tab, mBinding.llTabBar, false)
            tabView.findViewById<TextView>(R.id.tv_tab).setText(tab.title)
            tabView.setOnClickListener { selectTab(index) }
            mBinding.llTabBar.addView(tabView)
            tabViews.add(tabView)
        }
        // The guard keeps an empty tab list from reading tabs[0] inside selectTab.
        if (tabs.isNotEmpty()) selectTab(0)
        mBinding.rvMatchUser.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        mBinding.rvMatchUser.adapter = MatchUserAdapter()

        viewModel.replaceConversationProvider()
        viewModel.checkVersion(this)
        viewModel.getSysData(this)
        // The sign request is skipped once UserSpHelper reports the sign dialog as already shown
        // today.
        if (!UserSpHelper.isSignDialogShownToday()) viewModel.getSignData()
        viewModel.checkMatchUser(this)
        // 定位权限同意后定位一次：保存结果并上报；未同意时每天最多询问一次
        val locationPermissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locationGranted = PermissionUtils.isGranted(*locationPermissions)
        // When permission is granted, the block always requests and locates. When it is not
        // granted and the user was not asked today, it marks today and asks. When it is not
        // granted and the user was already asked today, it skips the whole block.
        if (locationGranted || !UserSpHelper.isLocationDialogShownToday()) {
            if (!locationGranted) UserSpHelper.markLocationDialogShownToday()
            PermissionUtils.permission(*locationPermissions).callback(object : PermissionUtils.SimpleCallback {
                override fun onGranted() = LocationHelper.startLocation {
                    LocationHelper.logLocation(it.longitude, it.latitude, it.city, it.province, it.cityCode)
                    viewModel.upGPSInfo()
                }

                override fun onDenied() {}
            }).request()
        }
        // 我的 tab 的背包红点：服务端 BagDot
        lifecycleScope.launch {
            // Only the dot fields are requested. lifecycleScope cancels the call with the
            // activity, and runCatching drops any failure, leaving the dot as the layout defines
            // it.
            runCatching { RxHttp.postEncryptV("GetUserInfo").add("fileds", ApiHelper.dotFieldNames).toAwaitResponse<UserData>().await() }
                .onSuccess { UserSpHelper.setBagDot(it.bagDot); if (it.bagDot == 1) mineBagDot()?.visibility = View.VISIBLE }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first start, so each return to this screen triggers
        // showNextTask.
        TaskManger.instance.showNextTask()
    }

    override fun onDestroy() {
        EventBusHelper.getInstance().unregister(this)
        super.onDestroy()
    }

    /**
     * Example: the first selectTab(1) hides all fragments and adds a new DiscoveryFragment tagged
     * tab1. A later selectTab(1) finds tab1 and shows that same instance again.
     */
    private fun selectTab(index: Int) {
        val tag = "tab$index"
        val ft = supportFragmentManager.beginTransaction()
        // Hides every fragment the manager holds, whether it is a tab or not, so only the chosen
        // one stays visible.
        supportFragmentManager.fragments.forEach { ft.hide(it) }
        val fragment = supportFragmentManager.findFragmentByTag(tag)
        if (fragment == null) ft.add(R.id.fl_content, tabs[index].create(), tag) else ft.show(fragment)
        // commitNow applies the add at once, so a quick repeated tap finds the tag instead of
        // adding a second fragment.
        ft.commitNow()
        tabViews.forEachIndexed { i, v -> v.isSelected = i == index }
    }

    /**
     * 4 匹配来电：匹配暂停；5 匹配通话结束：继续后台匹配该类型；6 非匹配来电：匹配停止；7 退出登录
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMatchEvent(event: MatchEvent) {
        // Trace: event 4 with media 2 leaves matching false and matchType 2, and a later 5 with
        // media 2 sets matching true. Types outside 4 to 7 change nothing.
        when (event.type) {
            4 -> {
                matching = false
                matchType = event.media
            }
            5 -> {
                matching = true
                matchType = event.media
            }
            6, 7 -> resetMatchState()
        }
    }

    /** GetSysData 之后：需要时给首页加上视频 tab */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowVideoCallFragment(event: ShowVideoCallFragmentEvent) {
        // Only HomeFragment instances already added receive the call, and a false flag does
        // nothing.
        if (event.show) supportFragmentManager.fragments.filterIsInstance<HomeFragment>().forEach { it.addVideoTabIfNeeded() }
    }

    fun isMatching(): Boolean = matching

    /** 1 语音 2 视频 */
    fun getMatchType(): Int = matchType

    fun resetMatchState() {
        matching = false
        matchType = 0
    }

    fun hideMineBagDot() {
        mineBagDot()?.visibility = View.GONE
    }

    private fun mineBagDot(): View? {
        // indexOfFirst gives -1 when there is no Mine tab. getOrNull(-1) is null, so showing or
        // hiding the dot then does nothing.
        val index = tabs.indexOfFirst { it.title == R.string.tab_mine }
        return tabViews.getOrNull(index)?.findViewById(R.id.view_tab_dot)
    }

    /** 速配头像：AppState.matchUserInfos（MainViewModel.checkMatchUser 填充） */
    private class MatchUserAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // 36 dp converted to pixels, so at density 3.0 each avatar is 108 px square.
            val size = (36 * parent.resources.displayMetrics.density).toInt()
            val image = ImageView(parent.context)
            image.layoutParams = RecyclerView.LayoutParams(size, size)
            return object : RecyclerView.ViewHolder(image) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Each entry's second component is the image handed to ImageLoader, and getItemCount
            // reads the same list live.
            ImageLoader.load(holder.itemView.context, AppState.matchUserInfos[position].second, holder.itemView as ImageView)
        }

        override fun getItemCount(): Int = AppState.matchUserInfos.size
    }
}
