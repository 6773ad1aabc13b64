/*
 * Shows a paged list of spending records fetched from GetIncomeOrPayList with type 2. initView
 * sets up the adapter, and both the pull-to-refresh and load-more callbacks go through initData. A
 * refresh asks for cursor "0", while load-more sends the stored nextIndex. Each successful page
 * updates the cursor and goes to addItems, which fills or extends the adapter and decides when
 * paging stops. isFirstLoad chooses between full-screen empty or retry states and inline error
 * messages.
 */
package com.example.myapplication.mvvm.view.mine

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.MatchHelper
import app.common.showMessage
import app.common.toUserMessage
import app.network.RxHttp
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.example.myapplication.base.BaseBindingActivity
import com.example.myapplication.databinding.ActivityExpandDetailBinding
import com.example.myapplication.mvvm.model.ExpendRecordBean
import com.example.myapplication.mvvm.model.ExpendRecordData
import com.example.myapplication.mvvm.view.adapter.ItemListAdapter
import com.tahxzy.cdniacda.R
import kotlinx.coroutines.launch
import rxhttp.wrapper.param.toAwaitResponse

@Route(path = "/mine/ExpendDetailActivity")
class ExpendDetailActivity : BaseBindingActivity<ActivityExpandDetailBinding>(),
    OnItemClickListener {
    private var listAdapter: ItemListAdapter? = null
    private val items = ArrayList<MultiItemEntity>()
    /**
     * Paging cursor returned by the server. "0" serves both as the first-page request and as the
     * end-of-data marker checked in addItems.
     */
    private var nextIndex: String = "0"
    /**
     * Stays true until the first page with items arrives or the first failure occurs. An empty
     * first page leaves it set, so a later refresh can show the empty state again.
     */
    private var isFirstLoad = true


    override fun getLayout(): Int {
        return R.layout.activity_expand_detail
    }

    override fun initView() {
        setCenterTitle("支出记录")
        listAdapter = ItemListAdapter()
        binding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@ExpendDetailActivity)
            adapter = listAdapter
        }
        listAdapter?.setOnItemClickListener(this@ExpendDetailActivity)
        binding.refreshLayout.setPrimaryColorsId(R.color.transparent)
        binding.refreshLayout.setOnRefreshListener {
            initData(false)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            initData(true)
        }
        showLoading()
        initData(false)
    }

    override fun onRetry() {
        showLoading()
        initData(false)
    }

    fun initData(isLoadMore: Boolean) {
        lifecycleScope.launch {
            runCatching {
                RxHttp.postEncryptV("GetIncomeOrPayList")
                    .add("type", 2)
                    // A refresh reloads from the first page; the cursor moves only when a page arrives.
                    .add("next_index", if (isLoadMore) nextIndex else "0")
                    .toAwaitResponse<ExpendRecordData>()
                    .await()
            }.onSuccess { page ->
                if (page.list.isNullOrEmpty() && isFirstLoad){
                    // An empty page switches to the empty state only on the first load, and the
                    // cursor and list stay unchanged.
                    showEmpty()
                    return@onSuccess
                }
                if (!isLoadMore) {
                    items.clear()
                    binding.refreshLayout.finishRefresh()
                }
                // The cursor is stored before addItems runs, because addItems reads it to detect
                // the last page.
                nextIndex = page.next_index
                addItems(page.list, isLoadMore)
                showContent()
                isFirstLoad = false
            }.onFailure { t ->
                if (isFirstLoad) {
                    // A failed first load has no list to fall back on, so it shows the retry
                    // screen, and onRetry reloads from page one.
                    showRetry()
                    isFirstLoad = false
                } else {
                    if (isLoadMore) binding.refreshLayout.finishLoadMore(false) else binding.refreshLayout.finishRefresh(false)
                    showMessage(t.toUserMessage())
                    showContent()
                }
            }
        }
    }


    fun addItems(list: List<ExpendRecordBean>?, isLoadMore: Boolean) {
        if (list == null) {
            return
        }
        if (!isLoadMore) {
            if (list.isEmpty()) {
                showEmpty()
                return
            }
            items.addAll(list)
            listAdapter?.setList(items)
        } else {
            if (list.isEmpty()) {
                // An empty load-more page ends paging.
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                binding.refreshLayout.finishLoadMore()
            }
            listAdapter?.addData(list)
        }
        // Example: a page of 10 records with next_index "0" is still shown, and then load-more is
        // disabled.
        if (nextIndex == "0") {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = listAdapter?.getItem(position)
        if (item is ExpendRecordBean) {
           item.to_uid?.let {
               // Only non-empty ids that do not begin with "0" are passed to
               // MatchHelper.sendThrottled.
               if (it.isNotEmpty() && !it.startsWith("0")) {
                   MatchHelper.sendThrottled(this, it)
               }
           }
        }
    }
}
