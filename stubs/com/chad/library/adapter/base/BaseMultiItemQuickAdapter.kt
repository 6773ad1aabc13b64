// Stand-in for BaseRecyclerViewAdapterHelper 3: an adapter whose row layout follows each item's itemType.
package com.chad.library.adapter.base

import android.util.SparseIntArray
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class BaseMultiItemQuickAdapter<T : MultiItemEntity, VH : BaseViewHolder> @JvmOverloads constructor(
    data: MutableList<T>? = null
) : BaseQuickAdapter<T, VH>(0, data) {

    private val layouts = SparseIntArray()

    protected fun addItemType(type: Int, @LayoutRes layoutResId: Int) = layouts.put(type, layoutResId)

    override fun getDefItemViewType(position: Int): Int = data[position].itemType

    override fun getLayoutId(viewType: Int): Int = layouts.get(viewType).also {
        require(it != 0) { "ViewType: $viewType found layoutResId，please use addItemType() first!" }
    }
}
