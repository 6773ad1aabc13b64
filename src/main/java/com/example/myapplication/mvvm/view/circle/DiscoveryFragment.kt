/*
 * Hosts the moments tabs: a ViewPager of feed fragments titled from a label list, a publish button
 * guarded by verification checks, a notice icon with an unread dot, and a dismissible
 * community-norms banner. initView builds the labels and the pager adapter. onResume refreshes the
 * dot, rebuilds or filters the labels and notifies the adapter, which uses each page's stored
 * label to keep, move or drop its fragment.
 */
package com.example.myapplication.mvvm.view.circle

import user.UserManager
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.lifecycleScope
import base.BaseViewBindingFragment
import com.blankj.utilcode.util.BarUtils
import com.example.myapplication.databinding.FragmentDiscoveryBinding
import com.example.myapplication.mvvm.model.UserData
import com.tahxzy.cdniacda.R
import config.ProtocolUrls
import app.common.ApiHelper
import app.common.AppRouter
import app.common.AppState
import app.common.CommonDialogs
import app.common.UserSpHelper
import app.common.showMessage
import app.network.RxHttp
import kotlinx.coroutines.launch
import rxhttp.wrapper.param.toAwaitResponse

class DiscoveryFragment : BaseViewBindingFragment<FragmentDiscoveryBinding>() {
    var labels: List<String> = emptyList()

    /**
     * Shows the dot only when moments_notice_dot equals 1. A failed request is caught by
     * runCatching and leaves the dot as it was.
     */
    fun getMomentsNoticeDot() {
        lifecycleScope.launch {
            RxHttp.postEncryptV("GetUserInfo")
                .add("fileds", ApiHelper.dotFieldNames)
                .toAwaitResponse<UserData>()
                .runCatching { await() }
                .onSuccess { response ->
                    binding.viewUnread.isVisible = response.moments_notice_dot == 1
                }
        }
    }

    override fun initView() {
        BarUtils.addMarginTopEqualStatusBarHeight(binding.tabLayout)
        // Before the fixed cutoff time only two tabs are offered
        labels = if (System.currentTimeMillis() > 1699718399000L) {
            // Server labels come from a comma-separated string. If none are configured, the
            // current list is kept; in initView that list is still empty, so it falls back to the
            // four defaults.
            var momentLabels = AppState.allLabels?.moments_labels?.let { ApiHelper.splitByComma(it) } ?: labels
            if (momentLabels.isEmpty())
                momentLabels = listOf("推荐", "关注", "热门", "最新")
            momentLabels
        } else
            listOf("推荐", "最新")
        binding.viewpager.adapter = object : FragmentPagerAdapter(childFragmentManager, 0) {
            override fun getItem(position: Int): Fragment {
                return when {
                    // Only the label text picks the page: "推荐" opens the video feed, "关注" and "热门"
                    // open DynamicFragment with 1 and 2, and any other label gets 3. The label is
                    // then stored in the fragment's arguments, which requireArguments needs
                    // newInstance to have created.
                    labels[position] == "推荐" -> VideoDynamicFragment.newInstance()
                    labels[position] == "关注" -> DynamicFragment.newInstance(1)
                    labels[position] == "热门" -> DynamicFragment.newInstance(2)
                    else -> DynamicFragment.newInstance(3)
                }.apply { requireArguments().putString("label", labels[position]) }
            }

            override fun getCount(): Int = labels.size

            override fun getPageTitle(position: Int): CharSequence {
                return labels[position]
            }

            // Pages follow their titles when onResume changes the labels: each page is kept under its label.
            override fun getItemPosition(`object`: Any): Int =
                labels.indexOf((`object` as Fragment).arguments?.getString("label")).let { if (it < 0) POSITION_NONE else it }

            // The id comes from the label, so FragmentPagerAdapter finds the existing fragment for
            // the same label after positions shift, instead of the one that used to sit at that
            // index.
            override fun getItemId(position: Int): Long = labels[position].hashCode().toLong()
        }
        binding.viewpager.offscreenPageLimit = 3
        // Opens on the configured default label. If that label is missing from the list, indexOf
        // gives -1 and the first tab is used.
        binding.viewpager.currentItem = labels.indexOf(AppState.allLabels?.moments_default_label)
            .let { return@let if (it == -1) 0 else it }
        binding.tabLayout.setupWithViewPager(binding.viewpager)
        binding.ivPublish.setOnClickListener {
            // Checks run only when AppState.isEnabled is true. Name verification comes first; then
            // person status 0 opens the verify dialog and status 2 shows a message. Any other
            // status, or a disabled flag, goes straight to publishing.
            if (AppState.isEnabled) {
                if (!UserManager.isNameVerified()) {
                    CommonDialogs.showNameVerifyDialog()
                    return@setOnClickListener
                }
                if (UserManager.getPersonVerifyStatus() == 0) {
                    CommonDialogs.showPersonVerifyDialog()
                    return@setOnClickListener
                } else if (UserManager.getPersonVerifyStatus() == 2) {
                    getString(R.string.real_person_can_publish).showMessage()
                    return@setOnClickListener
                }
            }
            AppRouter.navigateToPublish()
        }
        binding.ivDynamicNotice.setOnClickListener {
            AppRouter.navigateToDynamicNotice()
            // The dot is hidden locally on tap; the next onResume asks the server again.
            binding.viewUnread.isGone = true
        }
        binding.ivCloseWarn.setOnClickListener {
            UserSpHelper.markCloseDynamicWarnToday()
            binding.llCommunityNorms.isGone = true
        }
        binding.llCommunityNorms.setOnClickListener {
            AppRouter.navigateToH5(ProtocolUrls.communityNormsUrl, 0)
        }
        if (UserSpHelper.isCloseDynamicWarnToday()) {
            binding.llCommunityNorms.isGone = true
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_discovery
    }

    override fun onResume() {
        super.onResume()
        getMomentsNoticeDot()
        // When recommendation is off, "推荐" is removed, so four labels become three and
        // getItemPosition returns POSITION_NONE for the dropped page. Otherwise the list is
        // rebuilt as in initView, and notifyDataSetChanged applies either result.
        if (!UserSpHelper.isCanRecommend()) {
            if (labels.contains("推荐"))
                labels = labels.filter { it != "推荐" }
        } else {
            labels = if (System.currentTimeMillis() > 1699718399000L) {
                var momentLabels = AppState.allLabels?.moments_labels?.let { ApiHelper.splitByComma(it) } ?: labels
                if (momentLabels.isEmpty())
                    momentLabels = listOf("推荐", "关注", "热门", "最新")
                momentLabels
            } else
                listOf("推荐", "最新")
        }
        binding.viewpager.adapter?.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
