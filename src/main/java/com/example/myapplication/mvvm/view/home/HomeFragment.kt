/*
 * Runs the home screen: a pager of chat and optional video tabs, voice and video match buttons,
 * and a conSeeGirl button that unlocks after a countdown and opens a greeting dialog. initView
 * builds the pager from tabTitles, routes clicks to onClick, observes HomeViewModel LiveData and
 * starts the first loads. When the view model reports a finished load, refreshGirlCountdown drives
 * the single RxTimer and, once the countdown reaches zero, queues showAccostedDialog through
 * TaskManger. Match taps go through onMatchClick, which checks AppState.isEnabled, login and a
 * stored human status before it opens a match page or fetches the speed-match config. inviteCount
 * and its label are kept in step by setInviteCount, updateInvite and page changes.
 */
package com.example.myapplication.mvvm.view.home

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import base.BaseFragment
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ColorUtils
import com.example.myapplication.databinding.FragmentHomeBinding
import com.example.myapplication.manager.DialogManager
import com.example.myapplication.mvvm.model.AccostedData
import com.example.myapplication.mvvm.model.FreeChatData
import com.example.myapplication.mvvm.model.MatchConfigData
import com.example.myapplication.mvvm.view.MainActivity
import com.example.myapplication.mvvm.view.adapter.ItemListAdapter
import com.example.myapplication.mvvm.viewmodel.HomeViewModel
import com.example.myapplication.utils.RxTimer
import com.example.myapplication.utils.dialog_task.TaskManger
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.tahxzy.cdniacda.R
import app.common.AppRouter
import app.common.AppState
import app.common.CommonDialogs
import app.common.MatchHelper
import com.blankj.utilcode.util.TimeUtils
import app.common.UserSpHelper
import app.common.showMessage
import app.common.toUserMessage
import com.chad.library.adapter.base.entity.MultiItemEntity as ItemEntity
import app.network.RxHttp
import io.rong.callkit.RongCallKit
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import rxhttp.toAwait
import rxhttp.wrapper.param.BaseRxHttp
import dialogtask.DialogTask
import user.UserManager
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class HomeFragment : BaseFragment<FragmentHomeBinding>() {
    /**
     * One timer is shared by both countdown branches, and every start is preceded by cancel, so
     * only one task runs at a time. It is created in initView and cancelled in onDestroy.
     */
    private var rxTimer: RxTimer? = null
    private var pagerAdapter: PagerAdapter? = null
    /**
     * Time of the last accepted conSeeGirl tap. Taps within 1000 ms of it are ignored.
     */
    private var lastClickTime: Long = 0
    /**
     * Filled from the view model's invite LiveData. updateInvite lowers it by one and stops at
     * zero.
     */
    private var inviteCount = 0
    /**
     * Backs the pager adapter's count and titles. initView adds the chat title, and
     * addVideoTabIfNeeded may add a second one. The invite label can only show when there are
     * exactly two entries.
     */
    private val tabTitles = mutableListOf<String>()
    /**
     * Picks a 1666 ms first-delay for the greeting dialog instead of 200 ms. It is cleared once
     * that dialog is shown from the zero-countdown path.
     */
    private var firstLoad = true

    /**
     * Returns the fragment's own list rather than a snapshot, so callers see a tab added later.
     */
    fun getTabTitles(): List<String> {
        return tabTitles
    }

    // The video tab is only offered after a fixed point in time
    fun addVideoTabIfNeeded() {
        // The size check of exactly one means repeated calls never add a second video tab.
        // notifyDataSetChanged makes the pager re-read getCount.
        if (tabTitles.size == 1 && System.currentTimeMillis() > 1699718399000) {
            tabTitles.add(getString(R.string.text_video))
            pagerAdapter?.notifyDataSetChanged()
        }
    }

    private val viewModel: HomeViewModel by viewModel()

    override fun getLayoutId(): Int {
        return R.layout.fragment_home
    }

    /**
     * With AppState.isEnabled false, the match page opens directly. Otherwise a logged-out user
     * gets the name dialog, status 2 gets a message, and any other status (0 when unset, or 1)
     * fetches the match config before a route is chosen.
     */
    fun onMatchClick(type: Int) {
        if (!AppState.isEnabled) {
            startMatchPage(type)
        } else {
            if (!UserManager.isLoggedIn()) {
                CommonDialogs.showNameVerifyDialog()
            } else {
                val status = com.blankj.utilcode.util.SPStaticUtils.getInt(UserSpHelper.getHumanStatusKey(), 0)
                if (status == 2) {
                    showMessage(getString(R.string.real_person_can_match))
                } else {
                    getSpeedMatchConfig(type, status)
                }
            }
        }
    }

    @OptIn(ExperimentalStdlibApi::class)
    fun getSpeedMatchConfig(type: Int, status: Int) {
        lifecycleScope.launch {
            // A failed config request shows its error text and the tap goes no further.
            runCatching {
                // The parsed config is stored in MatchHelper.matchConfig before chooseMatchRoute
                // runs, because that method reads the stored copy rather than the response.
                RxHttp.postEncryptV("GetSpeedMatchConfig")
                    .toAwait(BaseRxHttp.wrapResponseParser<MatchConfigData>(typeOf<MatchConfigData>().javaType))
                    .await()
            }.onSuccess { response ->
                MatchHelper.matchConfig=response
                chooseMatchRoute(type, status)
            }.onFailure { it.toUserMessage().showMessage() }
        }
    }

    /**
     * The match page opens only when status is 1 and chat_cnt is above 120. For example, status 1
     * with chat_cnt 120 shows the rules dialog with rule 1 marked and rule 2 unmarked.
     */
    private fun chooseMatchRoute(type: Int, status: Int) {
        var videoRuleMet = false
        if (MatchHelper.matchConfig.chat_cnt > 120) {
            videoRuleMet = true
        } else {
            videoRuleMet = false
        }
        if (status == 1 && videoRuleMet) {
            startMatchPage(type)
        } else {
            showFemalePairRules(status, videoRuleMet)
        }
    }

    /**
     * Does nothing at zero, so the count never drops below zero here. updateInviteCounter(true)
     * re-evaluates whether the label is visible.
     */
    fun updateInvite() {
        if (inviteCount > 0) {
            inviteCount--
            updateInviteCounter(true)
            binding.tvWomanDayInvManMaxCnt.text = getString(R.string.remaining_invitations, inviteCount)
        }
    }

    /**
     * Branches on viewModel.getNextSecond(). A value of -1 hides the button and stops the timer. A
     * value of 0 shows the enabled button and later tries the dialog. Any other value shows a
     * disabled button with an mm:ss countdown that ticks every 1000 ms.
     */
    private fun refreshGirlCountdown() {
        val countdownTime = viewModel.getNextSecond()
        if (countdownTime != -1) {
            if (countdownTime == 0) {
                binding.conSeeGirl.visibility = View.VISIBLE
                binding.conSeeGirl.isEnabled = true
                binding.linGirlCdTime.visibility = View.GONE
                binding.conSeeGirlBg.visibility = View.VISIBLE
                rxTimer?.cancel()
                rxTimer?.start(if (firstLoad) 1666L else 200L, object : RxTimer.RxActionTask {
                    override fun onNext(number: Long) {
                        // The timer is only cancelled and the dialog only tried while the app is
                        // in the foreground. The dialog also needs a non-empty free-chat list.
                        if (com.blankj.utilcode.util.AppUtils.isAppForeground()) {
                            rxTimer?.cancel()
                            if (viewModel.getFreeChatList().size != 0) {
                                firstLoad = false
                                showAccostedDialog(viewModel.getFreeChatList())
                            }
                        }
                    }
                })
            } else {
                binding.conSeeGirl.visibility = View.VISIBLE
                binding.conSeeGirl.isEnabled = false
                binding.linGirlCdTime.visibility = View.VISIBLE
                binding.conSeeGirlBg.visibility = View.GONE
                // Seconds are multiplied by 1000 because TimeUtils formats milliseconds; for
                // example, 75 seconds becomes 75000 ms.
                binding.tvGirlCdTime.text = TimeUtils.millis2String(viewModel.getNextSecond() * 1000L, "mm:ss")
                rxTimer?.cancel()
                rxTimer?.start(1000L, object : RxTimer.RxActionTask {
                    override fun onNext(number: Long) {
                        if (com.blankj.utilcode.util.AppUtils.isAppForeground()) {
                            // When the stored value reaches zero, the button becomes enabled, the
                            // countdown row gives way to the background view, and the dialog is
                            // tried if the list has entries.
                            if (viewModel.getNextSecond() == 0) {
                                rxTimer?.cancel()
                                binding.conSeeGirl.isEnabled = true
                                binding.linGirlCdTime.visibility = View.GONE
                                binding.conSeeGirlBg.visibility = View.VISIBLE
                                if (viewModel.getFreeChatList().size != 0) {
                                    showAccostedDialog(viewModel.getFreeChatList())
                                }
                            }
                            // Shows the current second, then counts it down
                            val second = viewModel.getNextSecond()
                            viewModel.setNextSecond(second - 1)
                            binding.tvGirlCdTime.text = TimeUtils.millis2String(second * 1000L, "mm:ss")
                        }
                    }
                })
            }
        } else {
            // Any -1 from the view model hides the whole button and stops any running tick.
            binding.conSeeGirl.visibility = View.GONE
            rxTimer?.cancel()
        }
    }

    fun refreshIfLoggedIn() {
        // Call data is requested only when AppState.isEnabled; no login check is made here.
        if (AppState.isEnabled) {
            viewModel.getUserCallsData()
        }
    }

    private fun updateInviteCounter(show: Boolean) {
        // The label is visible only when show is true, there are two tabs, AppState.isEnabled and
        // page 1 is current. Its text is refreshed even when it is hidden.
        binding.tvWomanDayInvManMaxCnt.visibility = if (show && tabTitles.size == 2 && AppState.isEnabled && binding.viewpager.currentItem == 1) View.VISIBLE else View.GONE
        binding.tvWomanDayInvManMaxCnt.text = getString(R.string.remaining_invitations, inviteCount)
    }

    /**
     * Builds the rules dialog. Rule 1 and the connecting line are highlighted when status is 1,
     * and rule 2 is highlighted when inviteQualified. The button reads go chat or go authenticate.
     */
    fun showFemalePairRules(status: Int, inviteQualified: Boolean) {
        val view = DialogManager.getInstance().createDialog(ActivityUtils.getTopActivity(), R.layout.dialog_female_pair_rules, Gravity.CENTER)
        view.findViewById<View>(R.id.iv_close).setOnClickListener { view.dismiss() }
        val ivRule1 = view.findViewById<ImageView>(R.id.iv_rule1)
        ivRule1.setSelected(status == 1)
        view.findViewById<TextView>(R.id.tv_rule1).setTextColor(if (status == 1) ColorUtils.getColor(R.color.color_EC67FF) else ColorUtils.getColor(R.color.color_6D6D6D))
        view.findViewById<View>(R.id.vline).setBackgroundColor(if (status == 1) ColorUtils.getColor(R.color.color_EC67FF) else ColorUtils.getColor(R.color.color_E1E1E1))
        view.findViewById<ImageView>(R.id.iv_rule2).setSelected(inviteQualified)
        view.findViewById<TextView>(R.id.tv_rule2).setTextColor(if (inviteQualified) ColorUtils.getColor(R.color.color_EC67FF) else ColorUtils.getColor(R.color.color_6D6D6D))
        val btn = view.findViewById<TextView>(R.id.tv_sure)
        btn.text = if (status == 1) getString(R.string.go_chat) else getString(R.string.go_authenticate)
        btn.setBackgroundResource(if (status == 1) R.drawable.gradient_pair_dialog_btn2 else R.drawable.gradient_pair_dialog_btn)
        btn.setOnClickListener(View.OnClickListener {
            // Only a non-1 status opens the certification screen. With status 1 the button just
            // closes the dialog.
            if (status != 1) {
                AppRouter.navigateToCertainHead()
            }
            view.dismiss()
        })
        view.setCancelable(true)
        view.setCanceledOnTouchOutside(true)
        view.show()
    }

    /**
     * Called by the invite-count LiveData observer in initView.
     */
    fun setInviteCount(count: Int) {
        inviteCount = count
        updateInviteCounter(true)
        binding.tvWomanDayInvManMaxCnt.text = getString(R.string.remaining_invitations, inviteCount)
    }

    fun startMatchPage(type: Int) {
        // Returns without doing anything while a VoIP call is active.
        if (RongCallKit.isInVoipCall(activity)) {
            return
        }
        val bundle = Bundle()
        bundle.putInt("matchType", type)
        val activity = activity as MainActivity?
        bundle.putBoolean("isMatching", activity!!.isMatching())

        if (AppState.isEnabled) {
            val userId = UserManager.getUserId()
            // With AppState.isEnabled, each user sees the intro page once and is marked before it
            // opens; later taps go to the wait page.
            if (!UserSpHelper.isFemaleUserFirstPair(userId)) {
                UserSpHelper.markFemaleUserFirstPair(userId)
                ActivityUtils.startActivity(bundle, MatchPlayIntroduceActivity::class.java)
            } else {
                ActivityUtils.startActivity(bundle, MatchWaitActivity::class.java)
            }
        } else {
            ActivityUtils.startActivity(bundle, MatchWaitActivity::class.java)
        }
        val mainActivity = this.activity as MainActivity
        // The host's match state is reset after the match activity has been started.
        mainActivity.resetMatchState()
    }

    /**
     * The timer and tab titles are set up before the adapter and observers, because the countdown
     * and getCount depend on them.
     */
    override fun initView() {
        com.blankj.utilcode.util.BarUtils.addMarginTopEqualStatusBarHeight(binding.svgaVoice)
        rxTimer=RxTimer()
        tabTitles.add(getString(R.string.text_chat))
        pagerAdapter = object : androidx.fragment.app.FragmentPagerAdapter(childFragmentManager, 0) {
            override fun getItem(position: Int): Fragment {
                // Position 0 is the chat page and any other position is the video page, both
                // sharing this fragment's view model.
                return if (position == 0) {
                    HomeChatFragment.newInstance(viewModel)
                } else HomeVideoFragment.newInstance(viewModel)
            }

            override fun getCount(): Int {
                return tabTitles.size
            }

            override fun getPageTitle(position: Int): CharSequence {
                return tabTitles[position]
            }
        }
        binding.viewpager.adapter = pagerAdapter
        // A limit of 2 keeps both possible pages alive while the user switches tabs.
        binding.viewpager.offscreenPageLimit = 2
        binding.viewpager.currentItem = 0
        binding.viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                // Page 0 always hides the invite label. Page 1 shows it when updateInviteCounter's
                // other checks pass.
                if (position == 0) {
                    updateInviteCounter(false)
                } else {
                    updateInviteCounter(true)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        binding.tabLayout.setupWithViewPager(binding.viewpager)

        viewModel.getLoadEndLiveData().observe(this) { loaded ->
            if (loaded!!) {
                refreshGirlCountdown()
            }
        }
        viewModel.getInviteCountLiveData().observe(this) { setInviteCount(it) }
        binding.ivSearch.setOnClickListener(this)
        binding.conSeeGirl.setOnClickListener(this)
        binding.svgaVoice.setOnClickListener(this)
        binding.svgaVideo.setOnClickListener(this)
        // Starts the loads whose results feed the observers above and the free-chat list.
        viewModel.getFreeChatData()
        refreshIfLoggedIn()
        viewModel.initOftenWordList()
        viewModel.initSpeedMatchConfig()
    }

    @OptIn(ExperimentalStdlibApi::class)
    private fun showAccostedDialog(chatUsers: ArrayList<ItemEntity>) {
        // The dialog is skipped entirely when the stored wealth value is 1.
        if (com.blankj.utilcode.util.SPStaticUtils.getInt(UserSpHelper.getWealthKey(), 0) == 1) {
            return
        }

        // The dialog shows chatUsers in a 3-column grid and cannot be cancelled by back or outside
        // taps.
        val customDialog = CustomDialog.build().setCustomView(object : OnBindView<CustomDialog>(R.layout.layout_accosted_dialog) {
            override fun onBind(dialog: CustomDialog, v: View) {
                val signBtn = v.findViewById<LinearLayout>(R.id.btn_sign)
                val recyclerView = v.findViewById<RecyclerView>(R.id.recycler_view)
                val imgClose = v.findViewById<ImageView>(R.id.img_close)
                val changeOthers = v.findViewById<View>(R.id.ll_change_others)
                recyclerView.setLayoutManager(GridLayoutManager(this@HomeFragment.getActivity(), 3))
                val itemListAdapter = ItemListAdapter()
                recyclerView.setAdapter(itemListAdapter)
                itemListAdapter.setList(chatUsers)
                imgClose.setOnClickListener(View.OnClickListener { dialog.dismiss() })
                signBtn.setOnClickListener(View.OnClickListener {
                    val uids: MutableList<String> = ArrayList()
                    // Collects the uids of selected AccostedData items and skips any other item
                    // type. A null uid is added as an empty string.
                    for (data in itemListAdapter.data) {
                        if (data is AccostedData) {
                            if (data.selected) {
                                uids.add(data.uid ?: "")
                            }
                        }
                    }
                    // With nothing selected, the dialog stays open and only a message is shown.
                    if (uids.size == 0) {
                        showMessage("招呼对象不能为空")
                        return@OnClickListener
                    }
                    // The dialog is closed before the status checks, so a status of 2 or an
                    // unverified status ends with a message or the verify dialog instead of a
                    // greeting.
                    dialog.dismiss()
                    if (AppState.isEnabled) {
                        val status =
                            com.blankj.utilcode.util.SPStaticUtils.getInt(UserSpHelper.getHumanStatusKey(), 0)
                        if (status == 2) {
                            showMessage(getString(R.string.real_person_can_say_hi_with_one_key))
                            return@OnClickListener
                        } else if (status != 1) {
                            CommonDialogs.showPersonVerifyDialog()
                            return@OnClickListener
                        }
                    }
                    // The whole adapter list, selected and unselected, is passed on. The cast
                    // assumes every item is AccostedData.
                    viewModel.setFreeChatUser(getActivity()!!, itemListAdapter.data as MutableList<AccostedData>)
                })

                // Fetches another batch, marks every entry selected, and replaces chatUsers with
                // at most six entries; for example, 8 returned shows the first 6. An empty batch
                // keeps the current list unless it is already empty. Null data or a failed request
                // closes the dialog.
                changeOthers.setOnClickListener({
                    lifecycleScope.launch {
                        runCatching {
                            RxHttp.postEncryptV("ChangeFreechatUidsData")
                                .toAwait(BaseRxHttp.wrapResponseParser<FreeChatData>(typeOf<FreeChatData>().javaType))
                                .await()
                        }.onSuccess { response ->
                            val chatDataList = response.data
                            if (chatDataList != null) {
                                if (!chatDataList.isEmpty()) {
                                    for (item in chatDataList) {
                                        item.selected=true
                                    }
                                    chatUsers.clear()
                                    if (chatDataList.size > 6) {
                                        chatUsers.addAll(chatDataList.subList(0, 6))
                                    } else {
                                        chatUsers.addAll(chatDataList)
                                    }
                                }
                                if (chatUsers.size == 0) {
                                    dialog.dismiss()
                                } else {
                                    itemListAdapter.setList(chatUsers)
                                }
                            } else {
                                dialog.dismiss()
                            }
                        }.onFailure {
                            dialog.dismiss()
                        }
                    }

                })

                // The change-others control is shown only when getChangeStatus() returns 1.
                changeOthers.visibility =  if (viewModel.getChangeStatus()==1) View.VISIBLE else View.GONE
            }
        }).setCancelable(false).setMaskColor(Color.parseColor("#73000000"))
        // The dialog is queued with the current time and 99999 rather than shown directly;
        // showNextTask then lets the queue decide what appears.
        TaskManger.instance.enqueueTask(DialogTask(System.currentTimeMillis(), 99999, customDialog))
        TaskManger.instance.showNextTask()
    }

    override fun onClick(view: View) {
        super.onClick(view)
        when (view.id) {
            R.id.iv_search -> AppRouter.navigateToSearch()
            R.id.con_see_girl -> {
                // A second tap within one second of the last accepted one is dropped.
                if (System.currentTimeMillis() - lastClickTime < 1000) {
                    return
                }
                lastClickTime = System.currentTimeMillis()
                // The gate is the same as for matching, except that any status other than 1 or 2
                // opens the person-verify dialog.
                if (AppState.isEnabled) {
                    if (!UserManager.isLoggedIn()) {
                        CommonDialogs.showNameVerifyDialog()
                        return
                    } else {
                        val status = com.blankj.utilcode.util.SPStaticUtils.getInt(UserSpHelper.getHumanStatusKey(), 0)
                        if (status == 2) {
                            showMessage(getString(R.string.real_person_can_say_hi_with_one_key))
                            return
                        } else if (status != 1) {
                            CommonDialogs.showPersonVerifyDialog()
                            return
                        }
                    }
                }
                // With an empty list, data is re-requested only if the view model's open flag was
                // set; the flag is cleared first so the reload happens once. The tap ends either
                // way.
                if (viewModel.getFreeChatList().size == 0) {
                    if (viewModel.isFreeChatOpen()) {
                        viewModel.setFreeChatOpen(false)
                        viewModel.getFreeChatData()
                    }
                    return
                }
                // While the countdown row is showing, the button does not open the dialog.
                if (binding.linGirlCdTime.visibility == View.VISIBLE) {
                    return
                }
                showAccostedDialog(viewModel.getFreeChatList())
            }

            R.id.svga_voice -> {
                val voiceMatching = (activity as MainActivity).isMatching()
                val voiceMatchType = (activity as MainActivity).getMatchType()
                // A voice tap is blocked only while a type-2 match is running. A running type-1
                // match still reaches onMatchClick.
                if (voiceMatching && voiceMatchType == 2) {
                    showMessage(getString(R.string.matching_cannot_option))
                    return
                }
                onMatchClick(1)
            }
            R.id.svga_video -> {
                val videoMatching = (activity as MainActivity).isMatching()
                val videoMatchType = (activity as MainActivity).getMatchType()
                // A video tap is blocked only while a type-1 match is running.
                if (videoMatching && videoMatchType == 1) {
                    showMessage(getString(R.string.matching_cannot_option))
                    return
                }
                onMatchClick(2)
            }
            else -> {}
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so no more ticks reach the binding after the fragment is gone.
        rxTimer?.cancel()
    }

}
