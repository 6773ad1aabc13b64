// Stand-in for BaseRecyclerViewAdapterHelper 3 (com.github.CymChad, not on Maven Central): a RecyclerView
// adapter over a data list, with the members the app calls.
package com.chad.library.adapter.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class BaseQuickAdapter<T, VH : BaseViewHolder> @JvmOverloads constructor(
    @LayoutRes private val layoutResId: Int = 0,
    data: MutableList<T>? = null
) : RecyclerView.Adapter<VH>() {

    var data: MutableList<T> = data ?: ArrayList()
        internal set

    private var recyclerViewOrNull: RecyclerView? = null
    private var onItemClickListener: OnItemClickListener? = null
    private var onItemChildClickListener: OnItemChildClickListener? = null
    private val childClickViewIds = LinkedHashSet<Int>()

    val context: Context
        get() = recyclerViewOrNull!!.context

    protected abstract fun convert(holder: VH, item: T)

    override fun getItemCount(): Int = data.size

    open fun getItem(position: Int): T = data[position]

    /**
     * Only the item's own type; the library also returns its own view types for header, footer,
     * empty and load-more rows.
     */
    override fun getItemViewType(position: Int): Int = getDefItemViewType(position)

    protected open fun getDefItemViewType(position: Int): Int = 0

    protected open fun getLayoutId(viewType: Int): Int = layoutResId

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view = LayoutInflater.from(parent.context).inflate(getLayoutId(viewType), parent, false)
        // Always a plain BaseViewHolder, unlike the library, which creates the adapter's own VH
        // subclass by reflection.
        @Suppress("UNCHECKED_CAST")
        val holder = BaseViewHolder(view) as VH
        view.setOnClickListener {
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) onItemClickListener?.onItemClick(this, it, position)
        }
        for (id in childClickViewIds) {
            view.findViewById<View>(id)?.setOnClickListener {
                val position = holder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) onItemChildClickListener?.onItemChildClick(this, it, position)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: VH, position: Int) = convert(holder, getItem(position))

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerViewOrNull = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        recyclerViewOrNull = null
    }

    /** Replaces the data with a copy of the list (null clears it). */
    open fun setList(list: Collection<T>?) {
        val copy = ArrayList<T>(list ?: emptyList())
        data.clear()
        data.addAll(copy)
        notifyDataSetChanged()
    }

    /** Uses the given list itself as the data. */
    open fun setNewInstance(list: MutableList<T>?) {
        data = list ?: ArrayList()
        notifyDataSetChanged()
    }

    open fun addData(newData: Collection<T>) {
        val start = data.size
        data.addAll(newData)
        notifyItemRangeInserted(start, newData.size)
    }

    open fun addData(item: T) {
        data.add(item)
        notifyItemInserted(data.size - 1)
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }

    fun setOnItemChildClickListener(listener: OnItemChildClickListener?) {
        onItemChildClickListener = listener
    }

    fun addChildClickViewIds(@IdRes vararg viewIds: Int) {
        viewIds.forEach { childClickViewIds.add(it) }
    }
}
