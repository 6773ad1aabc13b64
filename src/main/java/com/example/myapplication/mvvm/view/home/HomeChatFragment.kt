/*
 * Lists recommended users and hands every load to HomeViewModel, which fills the adapter and
 * finishes the refresh layout. newInstance injects the parent's view model into a field rather
 * than into arguments. That reference is therefore lost on recreation and must be recovered before
 * any listener fires.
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
import com.example.myapplication.mvvm.model.RecommendListBean
import com.example.myapplication.mvvm.view.adapter.ItemListAdapter
import com.example.myapplication.mvvm.viewmodel.HomeViewModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tahxzy.cdniacda.R
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * 首页「聊天」页：推荐用户列表，下拉刷新、上拉加载更多；点头像去主页，点打招呼向对方打招呼
 */
class HomeChatFragment : Fragment() {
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
            adapter = this@HomeChatFragment.adapter
        }
        adapter.setOnItemClickListener { _, _, position ->
            AppRouter.navigateToPersonCenter((adapter.getItem(position) as RecommendListBean).uid)
        }
        // Every clickable child view greets the user, because the clicked view's id is not
        // checked.
        adapter.setOnItemChildClickListener { _, _, position ->
            val item = adapter.getItem(position) as RecommendListBean
            viewModel.sayChatToUser(item.uid, 1, adapter, context, childFragmentManager)
        }
        // The first argument is true only for load more. The initial load and pull-to-refresh both
        // pass false.
        refreshLayout.setOnRefreshListener { viewModel.loadRecommendList(false, null, refreshLayout, adapter) }
        refreshLayout.setOnLoadMoreListener { viewModel.loadRecommendList(true, null, refreshLayout, adapter) }
        viewModel.loadRecommendList(false, null, refreshLayout, adapter)
    }

    companion object {
        fun newInstance(viewModel: HomeViewModel): HomeChatFragment =
            HomeChatFragment().also { it.viewModel = viewModel }
    }
}
