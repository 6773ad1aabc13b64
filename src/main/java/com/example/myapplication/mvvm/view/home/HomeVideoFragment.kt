/*
 * Lists video users through HomeViewModel, which loads pages into the adapter. A row opens the
 * video pager, and the call button calls the user. After a successful invitation, the view model's
 * call-notice LiveData fires and the parent HomeFragment refreshes its invite count. As on the
 * chat page, the view model arrives through a field set by newInstance.
 */
package com.example.myapplication.mvvm.view.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.AppRouter
import app.common.AppState
import com.example.myapplication.mvvm.model.VideoListBean
import com.example.myapplication.mvvm.view.adapter.ItemListAdapter
import com.example.myapplication.mvvm.viewmodel.HomeViewModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tahxzy.cdniacda.R
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * 首页「视频」页：视频用户列表，下拉刷新、上拉加载更多；点一行看视频，点呼叫发起视频（女用户为视频邀约，
 * 邀约成功后首页的剩余邀约数减一）
 */
class HomeVideoFragment : Fragment() {
    private lateinit var viewModel: HomeViewModel
    val adapter = ItemListAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_home_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // restored by the system (rotation, process restart): the page takes its HomeFragment's view model
        if (!::viewModel.isInitialized) viewModel = requireParentFragment().getViewModel()
        val refreshLayout = view.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        view.findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@HomeVideoFragment.adapter
        }
        adapter.setOnItemClickListener { _, _, position ->
            val list = ArrayList(adapter.data.filterIsInstance<VideoListBean>())
            AppRouter.navigateToVideoRecommendDetail(adapter.getItem(position) as VideoListBean, list, null, viewModel.getVideoPage())
        }
        adapter.setOnItemChildClickListener { _, _, position ->
            val item = adapter.getItem(position) as VideoListBean
            // When AppState.isEnabled is set, the call goes out as a video invitation. Otherwise
            // canCall decides whether a normal call can start. A null uid is sent as an empty
            // string.
            if (AppState.isEnabled) {
                viewModel.callVideoToUserNotice(item.uid ?: "", item.name, 1, requireActivity())
            } else {
                viewModel.canCall(item.uid ?: "", requireActivity())
            }
        }
        // Bound to viewLifecycleOwner, so the observer ends with the view and a recreated view
        // does not add a second one. The as? cast makes it a no-op when the parent is not a
        // HomeFragment.
        viewModel.getCallNoticeLiveData().observe(viewLifecycleOwner) {
            (parentFragment as? HomeFragment)?.updateInvite()
        }
        refreshLayout.setOnRefreshListener { viewModel.loadVideoList(false, null, refreshLayout, adapter) }
        refreshLayout.setOnLoadMoreListener { viewModel.loadVideoList(true, null, refreshLayout, adapter) }
        viewModel.loadVideoList(false, null, refreshLayout, adapter)
    }

    companion object {
        fun newInstance(viewModel: HomeViewModel): HomeVideoFragment =
            HomeVideoFragment().also { it.viewModel = viewModel }
    }
}
