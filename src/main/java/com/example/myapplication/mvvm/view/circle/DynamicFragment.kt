/*
 * Shows one kind of moment feed, chosen by the "type" argument, in a two-column grid and pages
 * through it with the server's next_index cursor. onViewCreated wires clicks and the refresh
 * layout, then starts the first load. load posts GetMomentsList and either replaces or appends the
 * adapter's data. nextIndex is the only state shared between loads and the cover click. The
 * argument must come from newInstance or a subclass factory, because requireArguments throws when
 * no arguments are set.
 */
package com.example.myapplication.mvvm.view.circle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.AppRouter
import app.common.showMessage
import app.common.toUserMessage
import app.network.RxHttp
import com.example.myapplication.mvvm.model.DynamicListBean
import com.example.myapplication.mvvm.model.ListPageData
import com.example.myapplication.mvvm.view.adapter.VideoDynamicAdapter
import com.example.myapplication.mvvm.viewmodel.HomeViewModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tahxzy.cdniacda.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import rxhttp.wrapper.param.toAwaitResponse

/**
 * 动态页：type 0 推荐 (视频动态), 1 关注, 2 热门, 3 最新 的动态卡片，下拉刷新、上拉加载更多；
 * 点头像看主页，点封面看动态详情，点聊天按钮打招呼 (已打过招呼则私聊)
 */
open class DynamicFragment : Fragment() {
    val adapter = VideoDynamicAdapter()
    private val viewModel: HomeViewModel by viewModel()
    /**
     * Cursor from the last successful load. A reply carrying 0 means the server has no more pages.
     */
    private var nextIndex = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_home_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val refreshLayout = view.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        view.findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = GridLayoutManager(context, 2)
            adapter = this@DynamicFragment.adapter
        }
        adapter.setOnItemChildClickListener { _, v, position ->
            val item = adapter.getItem(position)
            when (v.id) {
                R.id.iv_head -> AppRouter.navigateToPersonCenter(item.uid)
                // The detail page receives a copy of the loaded items, so later appends here do
                // not change its list.
                R.id.iv_cover -> AppRouter.navigateToVideoDynamicDetail(item, ArrayList(adapter.data), nextIndex)
                // chatStatus 1 goes through the call check, and any other value, null included,
                // sends a greeting. A null uid becomes an empty string only for canCall.
                R.id.frm_conversation -> if (item.chatStatus == 1) viewModel.canCall(item.uid ?: "", requireActivity())
                    else viewModel.sayChatToUser(item.uid, 1, adapter, context, childFragmentManager)
            }
        }
        refreshLayout.setOnRefreshListener { load(refreshLayout, true) }
        refreshLayout.setOnLoadMoreListener { load(refreshLayout, false) }
        load(refreshLayout, true)
    }

    /**
     * A refresh always asks for next_index 0, and load more sends the stored cursor. Example: a
     * refresh returns 20, so the next load more sends 20. If that reply carries 0, the footer
     * switches to no-more-data.
     */
    private fun load(refreshLayout: SmartRefreshLayout, isRefresh: Boolean) {
        lifecycleScope.launch {
            RxHttp.postEncryptV("GetMomentsList")
                .add("type", requireArguments().getInt("type"))
                .add("next_index", if (isRefresh) 0 else nextIndex)
                .toAwaitResponse<ListPageData<DynamicListBean>>()
                .runCatching { await() }
                .onSuccess {
                    nextIndex = it.next_index
                    // A refresh replaces the list with it.list, and load more appends it, treating
                    // null as empty.
                    if (isRefresh) adapter.setList(it.list) else adapter.addData(it.list.orEmpty())
                    refreshLayout.finishRefresh()
                    if (nextIndex == 0) refreshLayout.finishLoadMoreWithNoMoreData() else refreshLayout.finishLoadMore()
                }
                .onFailure {
                    it.toUserMessage().showMessage()
                    // Both finishers report failure whatever isRefresh is. nextIndex is unchanged,
                    // so retrying load more asks for the same page.
                    refreshLayout.finishRefresh(false)
                    refreshLayout.finishLoadMore(false)
                }
        }
    }

    companion object {
        fun newInstance(type: Int): DynamicFragment = DynamicFragment().apply { arguments = bundleOf("type" to type) }
    }
}
