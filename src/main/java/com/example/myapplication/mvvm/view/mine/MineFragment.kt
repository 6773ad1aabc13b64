/*
 * Renders the signed-in user's profile page (avatar, nickname, id, follow, fan and visitor counts,
 * VIP state and several badges) and sends taps on its entries to other screens through AppRouter.
 * The user data sits in MineViewModel.userData. It is filled either from the stored copy in
 * UserSpHelper or by viewModel.loadUserData, and refreshUserInfo paints it onto the binding.
 * onResume chooses between those two sources with a one-minute throttle, and EventBus events for
 * info, fan and report changes take the same paths. initView registers the LiveData observers for
 * user, VIP and avatar-upload results and wires every clickable view to onClick. Replacing the
 * avatar runs a permission request, a tip dialog and the gallery, then an upload through the view
 * model.
 */
package com.example.myapplication.mvvm.view.mine

import android.content.ClipData
import android.content.ClipboardManager
import android.graphics.Color
import android.graphics.Paint
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.common.BindPhoneListener
import base.BaseFragment
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.example.myapplication.databinding.FragmentMineBinding
import com.example.myapplication.manager.DialogManager
import com.example.myapplication.mvvm.model.FansUpdateEvent
import com.example.myapplication.mvvm.model.InfoUpdateEvent
import com.example.myapplication.mvvm.model.event.ReportEvent
import com.example.myapplication.mvvm.view.MainActivity
import com.example.myapplication.mvvm.viewmodel.MineViewModel
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.tahxzy.cdniacda.R
import app.common.AppRouter
import app.common.AppState
import common.AvatarPreviewHelper
import app.common.CommonDialogs
import app.common.PictureHelper
import app.common.SpKeys
import app.common.UdeskHelper
import app.common.UserSpHelper
import app.common.showMessage
import config.UrlConfig
import image.ImageLoader
import io.rong.imkit.Constants
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import permission.PermissionHelper
import statusbar.StatusBarConfig
import user.UserManager
import java.io.File

class MineFragment : BaseFragment<FragmentMineBinding>() {

    private val viewModel: MineViewModel by viewModel()
    /**
     * Forces onResume to use the stored data on the first resume. isThrottled reports false on
     * that call, because lastCheckTime starts at 0.
     */
    private var isFirstResume = true // 标记是否是首次resume
    /**
     * Wall-clock time of the last resume that was allowed to reload user data; only isThrottled
     * writes it.
     */
    private var lastCheckTime: Long = 0

    /**
     * 检查是否需要限制请求（1分钟内只能发送一次）
     * @return true 表示距离上次检查小于1分钟，应该限制请求；false 表示可以请求
     */
    private fun isThrottled(): Boolean {
        // Only a call that is not throttled moves lastCheckTime forward, so the window counts from
        // the last allowed reload, not from the last resume. Example: a resume at T passes and
        // stores T; a resume at T+30 s is throttled and changes nothing; a resume at T+90 s passes
        // and stores T+90 s.
        val currentTime = System.currentTimeMillis()
        val timeDiff = currentTime - lastCheckTime

        // 如果时间差小于60秒(60 * 1000 毫秒)，则限制请求
        if (timeDiff < 60 * 1000L) {
            return true
        }
        // 更新最后检查时间
        lastCheckTime = currentTime
        return false
    }

    override fun onBindStatusBar(immersionBar: StatusBarConfig?) {
        super.onBindStatusBar(immersionBar)
        // A null config from the base class is skipped; otherwise light mode is switched on for
        // this page.
        immersionBar?.setLightMode(true)
    }

    /**
     * Binds dialog_agent for two cases: mode 1, when userData reports youth mode on, and any other
     * value for the one-time prompt. In mode 1 the underlined link opens the customer-service chat
     * and the button opens the password screen with true. Otherwise the link opens that screen
     * with false and the button only closes. Every click dismisses the dialog after its action.
     */
    class YouthModeDialog(private val mode:Int,private val fragment: MineFragment) : OnBindView<CustomDialog>(R.layout.dialog_agent) {
        override fun onBind(dialog: CustomDialog, v: View) {
            val tvSetAgent: TextView = v.findViewById<View>(R.id.tv_set_agent) as TextView
            val tvKnow = v.findViewById<View>(R.id.tv_know) as TextView
            tvSetAgent.paint.flags = Paint.UNDERLINE_TEXT_FLAG
            if (mode == 1) {
                tvSetAgent.text = "忘记密码,联系客服"
                tvKnow.text = "关闭青少年模式"
            } else {
                tvSetAgent.text = "进入青少年模式 >"
                tvKnow.text = fragment.getString(R.string.dialog_i_know)
            }

            tvSetAgent.setOnClickListener {
                if (mode == 1) {
                    UdeskHelper.startChat()
                } else {
                    AppRouter.navigateToSetAgentPwd(false)
                }
                dialog.dismiss()
            }
            tvKnow.setOnClickListener {
                if (mode == 1) {
                    AppRouter.navigateToSetAgentPwd(true)
                }
                dialog.dismiss()
            }
        }
    }

    /**
     * Shown on the current top activity rather than through this fragment. It cannot be cancelled,
     * so the user has to press one of its two views to close it.
     */
    fun showYouthDialog(mode:Int){
        CustomDialog.build()
            .setCustomView(YouthModeDialog(mode,this))
            .setCancelable(false)
            .setMaskColor(Color.parseColor("#73000000"))
            .show(ActivityUtils.getTopActivity())
    }

    /**
     * 刷新用户信息
     */
    private fun refreshUserInfo() {
        // Returns until user data exists, so every binding below can assume userData is set. The
        // context check guards against running while the fragment is detached.
        if (null == viewModel.userData) return
        val context = context ?: return
        // The same gender-based drawable serves as both the placeholder and the error image.
        ImageLoader.load(
            context,
            viewModel.userData?.headUrl ?: "",
            binding.ivHead,
            if (AppState.isMale) R.drawable.man_default else R.drawable.woman_default,
            if (AppState.isMale) R.drawable.man_default else R.drawable.woman_default
        )


        binding.tvNick.text = viewModel.userData?.name
        binding.tvUserid.text = getString(R.string.text_id, UserManager.getUserId())
        binding.tvMeLikeNum.text = viewModel.userData?.followedCnt.toString()
        binding.tvLikeMeNum.text = viewModel.userData?.fansCnt.toString()
        binding.tvLookMeNum.text = viewModel.userData?.beVisitedCnt.toString()
        // The new-visits badge is hidden only for exactly 0; any other value makes it visible with
        // that number.
        if (viewModel.userData?.beVisitedAddCnt == 0) {
            binding.tvSeenMineInc.visibility = View.GONE
        } else {
            binding.tvSeenMineInc.visibility = View.VISIBLE
            // 新增浏览量
            binding.tvSeenMineInc.text = viewModel.userData?.beVisitedAddCnt.toString()
        }

        // The review label takes priority when headUrl_verst is 1. Otherwise an avatar URL
        // containing "head_ta" gets the upload prompt, and onClick uses the same test on iv_head
        // to choose between upload and preview.
        if (viewModel.userData?.headUrl_verst == 1) {
            binding.ivHeadAudit.visibility = View.VISIBLE
            binding.ivHeadAudit.text = getString(R.string.in_review)
        } else {
            val url = viewModel.userData?.headUrl ?: ""
            if (url.contains("head_ta")) {
                binding.ivHeadAudit.visibility = View.VISIBLE
                binding.ivHeadAudit.text = "上传头像"
            } else {
                binding.ivHeadAudit.visibility = View.GONE
            }
        }

        // 检查用户资料完整性
        if (StringUtils.isEmpty(viewModel.userData?.headUrl) && StringUtils.isEmpty(viewModel.userData?.name)
            && StringUtils.isEmpty(viewModel.userData?.desc) && StringUtils.isEmpty(viewModel.userData?.cover)
            && StringUtils.isEmpty(viewModel.userData?.audioDesc)
            && !SPStaticUtils.getBoolean(SpKeys.profileKey(), false)
        ) {  //需要完善资料的情况
            // Reported only when every listed profile field is empty and the profileKey flag is
            // not yet set in SharedPreferences.
            viewModel.reportAppTask(1)  //上报完善资料的埋点
        }

        // Sets the shared IM-kit flag from AppState.isEnabled or either UserManager membership
        // check. It is independent of the userData VIP fields tested just below.
        Constants.isVip = AppState.isEnabled || UserManager.isSvip()
                || UserManager.isVipMember()
        //update vip view

        if ((null != viewModel.userData && 1 == viewModel.userData?.superVipState)
            || (viewModel.userData?.vipState == 1)) {
            //是vip
            binding.imgVip.visibility = View.VISIBLE
            // The selected state tells super VIP apart from ordinary VIP. The texts of tvVip,
            // tvIsVip and tvVipExpireTime are filled later by the vipData observer, once
            // loadVipData answers.
            binding.imgVip.isSelected = viewModel.userData?.superVipState == 1
            binding.tvNick.setTextColor(ColorUtils.getColor(R.color.color_FF5389))
            // get vip data
            viewModel.loadVipData()
        } else {
            //不是vip
            binding.imgVip.visibility = View.GONE
            // These are the same default texts the vipData observer sets when both expiry times
            // are 0.
            binding.tvVip.text = getText(R.string.go_activate)
            binding.tvIsVip.setText("会员尊享")
            binding.tvVipExpireTime.setText("开通会员尊享专属权益")
            binding.tvNick.setTextColor(ColorUtils.getColor(R.color.color_333333))
        }

        binding.imgCounselor.visibility =
            if (viewModel.userData?.counselorStatus == 1) View.VISIBLE else View.GONE

        // The mode 1 dialog appears on every refresh while young_model is 1. The mode 2 dialog
        // appears once, because its stored flag is cleared before the dialog shows.
        if (viewModel.userData?.young_model == 1) {
            showYouthDialog(1)
        } else {
            if (UserSpHelper.isShowYoungModel()) {
                UserSpHelper.setYoungModelShown(false)
                showYouthDialog(2)
            }
        }
        // This unread dot is also hidden locally when iv_wdbb is tapped.
        binding.viewWdbbUnread.visibility =
            if (viewModel.userData?.bagDot == 1) View.VISIBLE else View.GONE

        // Shown only while both langs and labels are empty, as a hint to set them.
        binding.viewUnsetLabel.visibility =
            if (StringUtils.isEmpty(viewModel.userData?.langs) && StringUtils.isEmpty(viewModel.userData?.labels)) View.VISIBLE else View.GONE
    }

    // 视图缓存
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * 请求头像编辑相关权限
     */
    private fun requestHeadEditPermission() {
        // This callback handles only the granted case; the head tip dialog follows a grant and
        // nothing else.
        PermissionHelper.instance.request(ActivityUtils.getTopActivity(), object : PermissionHelper.Callback {
            override fun onPermissionGranted() {
                // 已获得权限，显示头像提示弹窗
                showHeadTipDialog()
            }
        })
    }

    /**
     * 打开头像选择器
     */
    private fun pickAvatarImage() {
        val activity = ActivityUtils.getTopActivity()
        // Each selected item's cutPath, or an empty path when it is missing, goes to
        // getWsUploadSign together with the top activity. The headUpdated observer in initView
        // reacts when the view model reports success.
        PictureHelper.openImageGallery(activity, object : OnResultCallbackListener<LocalMedia?> {
            override fun onResult(result: ArrayList<LocalMedia?>?) {
                result?.forEach { localMedia ->
                    val file = localMedia?.cutPath ?: ""
                    viewModel.getWsUploadSign(ActivityUtils.getTopActivity(), File(file))
                }
            }
            // Cancelling the gallery leaves the avatar and page unchanged.
            override fun onCancel() {

            }
        })
    }

    /**
     * 显示头像编辑提示对话框
     */
    private fun showHeadTipDialog() {
        // A bottom-anchored dialog built on the top activity; its image follows AppState.isMale.
        val headTipDialog = DialogManager.getInstance().createDialog(
            ActivityUtils.getTopActivity(),
            R.layout.dialog_head_tip,
            Gravity.BOTTOM
        )

        // 设置图片
        headTipDialog.findViewById<ImageView>(R.id.iv).setImageResource(
            if (AppState.isMale) R.drawable.ic_head_tip_male else R.drawable.ic_head_tip
        )

        // The gallery is opened first, then the tip dialog is dismissed in the same click.
        headTipDialog.findViewById<Button>(R.id.btn_sure).setOnClickListener {
            pickAvatarImage()
            headTipDialog.dismiss()
        }
        headTipDialog.findViewById<android.widget.TextView>(R.id.tv_cancel)
            .setOnClickListener { headTipDialog.dismiss() }
        headTipDialog.setCancelable(true)
        headTipDialog.setCanceledOnTouchOutside(true)
        headTipDialog.show()
    }

    override fun initView() {
        // Before this fixed cut-off timestamp the VIP background and lin2 stay hidden; after it
        // they keep their layout visibility.
        if(System.currentTimeMillis() < 1699718399000){ //2023-11-11 23:59:59
            binding.ivVipBg.visibility = View.GONE
            binding.lin2.visibility = View.GONE
        }

        // The third-party bind entry exists only while AppState.isEnabled is true.
        binding.ivBind.visibility = if (AppState.isEnabled) View.VISIBLE else View.GONE

        // A true value triggers a full refresh. The loadUserData calls in onResume and on
        // FansUpdateEvent reach the screen through this observer.
        viewModel.userLoaded.observe(this,  { loaded ->
            if (loaded) {
                refreshUserInfo()
            }
        })

        // 监听VIP数据变化
        viewModel.vipData.observe(this) { it ->
            if (it.super_vip_expire_time != 0L) {
                //是超级vip
                binding.tvVip.text = getString(R.string.renewal_member)
                // A non-zero super VIP expiry wins, and the ordinary VIP expiry is checked only
                // otherwise. Expiry values are multiplied by 1000 before formatting, so they are
                // in seconds; for example, 86400 becomes 86400000 ms.
                binding.tvIsVip.text = getString(R.string.is_super_vip)
                binding.tvVipExpireTime.text = getString(
                    R.string.valid_until,
                    TimeUtils.millis2String(it.super_vip_expire_time * 1000, "yyyy年MM月dd日")
                )
            } else {
                if (it.vip_expire_time != 0L) {
                    //是vip
                    binding.tvVip.text = getString(R.string.renewal_member)
                    binding.tvIsVip.text = getString(R.string.is_vip)
                    binding.tvVipExpireTime.text = getString(
                        R.string.valid_until,
                        TimeUtils.millis2String(it.vip_expire_time * 1000, "yyyy年MM月dd日")
                    )
                } else {
                    //不是vip
                    binding.tvVip.text = getText(R.string.go_activate)
                    binding.tvIsVip.setText("会员尊享")
                    binding.tvVipExpireTime.setText("开通会员尊享专属权益")
                }
            }
        }

        // After a successful avatar upload, the head image reloads from userData.headUrl and the
        // review label is forced on, matching the headUrl_verst 1 case in refreshUserInfo.
        viewModel.headUpdated.observe(this,  { success ->
            if (success) {
                // 更新UI
                context.let {
                    ImageLoader.load(
                        it,
                        viewModel.userData?.headUrl ?: "",
                        binding.ivHead,
                        if (AppState.isMale) R.drawable.man_default else R.drawable.woman_default,
                        if (AppState.isMale) R.drawable.man_default else R.drawable.woman_default
                    )
                }
                binding.ivHeadAudit.visibility = View.VISIBLE
                binding.ivHeadAudit.text = getString(R.string.in_review)
            }
        })

        // 举报
        binding.ivReport.setOnClickListener(this)

        // 充值
        binding.ivCz.setOnClickListener(this)

        // 首页
        binding.ivSy.setOnClickListener(this)

        //每日任务
        binding.ivTask.setOnClickListener(this)

        // 邀请有奖
        binding.ivYqyj.setOnClickListener(this)
        // 真人认证
        binding.ivWyrz.setOnClickListener(this)
        // 心动账号
        binding.ivXdzh.setOnClickListener(this)
        // 帮助
        binding.ivHelp.setOnClickListener(this)
        // 激活会员
        binding.btnVip.setOnClickListener(this)
        //编辑
        binding.ivEdit.setOnClickListener(this)

        // 换头像
        binding.ivHead.setOnClickListener(this)

        // 复制id
        binding.tvUserid.setOnClickListener(this)
        // The id text and the copy icon share one branch in onClick.
        binding.ivCopy.setOnClickListener(this)

        // 绑定三方账号
        binding.ivBind.setOnClickListener(this)
        // 我的喜欢
        binding.tv10.setOnClickListener(this)

        // 喜欢我的
        binding.tv11.setOnClickListener(this)

        // 看过我的
        binding.tv12.setOnClickListener(this)
        // 设置
        binding.ivSetting.setOnClickListener(this)
        binding.ivKq.setOnClickListener(this)
        binding.ivWdbb.setOnClickListener(this)
    }

    /**
     * super.onClick runs first. Each id below then maps to one action, and ids not listed get no
     * action here.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {

            R.id.iv_report -> AppRouter.navigateToReport("")
            R.id.iv_cz -> AppRouter.navigateToRechargeCoins()
            R.id.iv_bind -> AppRouter.navigateToBindBeforeCharge()
            R.id.iv_copy, R.id.tv_userid -> {
                // 复制用户id到剪贴板
                val clipboard = context?.getSystemService("clipboard") as ClipboardManager
                // The clip has no label and carries the raw user id from UserManager.
                val clipData = ClipData.newPlainText(null, UserManager.getUserId())
                clipboard.setPrimaryClip(clipData)
                showMessage(getString(R.string.id_copied))
            }

            // The sex parameter comes from the stored user's sex, defaulting to "0".
            R.id.iv_yqyj -> AppRouter.navigateToH5(UrlConfig.getInviteUrl() + "?sex=" + SPStaticUtils.getString(UserSpHelper.getSexKey(), "0"))
            R.id.iv_wyrz -> AppRouter.navigateToRealCertification()
            R.id.iv_help -> AppRouter.navigateToH5(UrlConfig.getHelpUrl())
            // The home page URL carries the app version name as a query parameter and is opened
            // with the extra argument 1, like the VIP page.
            R.id.iv_sy -> AppRouter.navigateToH5(UrlConfig.getHomeUrl() + "?version=" + AppUtils.getAppVersionName(), 1)
            R.id.iv_task -> AppRouter.navigateToMyTaskCenter()
            R.id.iv_edit -> AppRouter.navigateToEditUserInfo()
            R.id.iv_setting -> AppRouter.navigateToSetting()
            R.id.iv_xdzh -> {
                // Without a bound phone, only the bind prompt shows. Otherwise the stored
                // counselor status decides: 1 opens signature editing with the current desc, 2
                // shows the review message, and any other value, including the default 0, opens
                // the verification dialog.
                if (!UserManager.isPhoneBound()) {
                    CommonDialogs.promptBindPhone(BindPhoneListener())
                    return
                }
                val counselorStatus = SPStaticUtils.getInt(UserSpHelper.getCounselorStatusKey(), 0)
                if (counselorStatus == 1) {
                    AppRouter.navigateToEditSign(requireActivity(), viewModel.userData?.desc ?: "")
                } else if (counselorStatus == 2) {
                    showMessage("真人认证审核中，通过后可进行编辑")
                } else {
                    CommonDialogs.showPersonVerifyDialog()
                }
            }
            R.id.iv_kq -> AppRouter.navigateToCoupons(0)
            R.id.iv_wdbb -> {AppRouter.navigateToReportCenter()
                // The cast requires the host activity to be MainActivity and throws otherwise. The
                // dot is hidden both in MainActivity and on this page.
                val mainActivity = activity as MainActivity
                mainActivity.hideMineBagDot()
                binding.viewWdbbUnread.visibility = View.GONE
            }
            R.id.btn_vip -> AppRouter.navigateToH5(UrlConfig.getVipUrl(), 1)
            R.id.iv_head -> {
                // A "head_ta" URL leads to the upload flow unless the stored name-verification
                // status is 1. Any other avatar opens a preview for the current user id.
                val url = viewModel.userData?.headUrl ?: ""
                if (url.contains("head_ta")) {
                    val nameVerifyStatus = SPStaticUtils.getInt(UserSpHelper.getNameVerstKey())
                    if (nameVerifyStatus == 1) {
                        // 真人认证审核中，通过后可进行编辑
                        showMessage(getString(R.string.cannot_edit_in_approval))
                        return
                    }

                    requestHeadEditPermission()
                } else {
                    // 正常头像，预览
                    AvatarPreviewHelper.openImageGallery2(
                        this@MineFragment.context,
                        UserManager.getUserId()
                    )
                }
            }
            // 我的喜欢
            R.id.tv10 -> {
                AppRouter.navigateToMineLike()
            }

            // 喜欢我的
            R.id.tv11 -> {
                AppRouter.navigateToLikeMine()
            }

            // 看过我的
            R.id.tv12 -> {
                AppRouter.navigateToSeeMine()
            }
        }
    }


    // 获取是否显示小红点事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ReportEvent) {
        // The event's fields are not read; the stored reportKey flag is the only input, the same
        // check onResume repeats.
        val needShowRedDot = SPStaticUtils.getBoolean(SpKeys.reportKey(), false)
        if (!needShowRedDot) {
            binding.imgReportRedDot.visibility = View.GONE
        } else {
            binding.imgReportRedDot.visibility = View.VISIBLE
        }
    }


    override fun onResume() {
        super.onResume()
        // The first resume, or any resume within a minute of the last reload, paints the stored
        // data directly. Other resumes reload through the view model.
        if (isThrottled() || isFirstResume) {
            isFirstResume = false
            viewModel.userData = UserSpHelper.getUserData()
            refreshUserInfo() // 手动刷新
        } else {
            viewModel.loadUserData() // 走loadUserData，其中会刷新
        }
        // Re-read on every resume, so the dot reflects reportKey changes made while the page was
        // hidden.
        val needShowRedDot = SPStaticUtils.getBoolean(SpKeys.reportKey(), false)
        if (!needShowRedDot) {
            binding.imgReportRedDot.visibility = View.GONE
        } else {
            binding.imgReportRedDot.visibility = View.VISIBLE
        }
    }

    /**
     * EventBus
     */
    // 用户信息更新
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: InfoUpdateEvent) {
        // Reads the stored copy instead of reloading, so it shows whatever UserSpHelper holds when
        // the event arrives.
        viewModel.userData = UserSpHelper.getUserData()
        refreshUserInfo() // 手动刷新
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: FansUpdateEvent) {
        // Fan counts come back through loadUserData and are painted by the userLoaded observer.
        viewModel.loadUserData()
    }

    override fun clearViewCache() {
        // Drops every cached view so none outlives the destroyed view hierarchy.
        viewCache.clear()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_mine
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super.onDestroyView, so the cache is emptied once the view is torn down.
        clearViewCache()
    }
}
