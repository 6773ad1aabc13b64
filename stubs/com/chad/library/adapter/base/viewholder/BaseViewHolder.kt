// Stand-in for BaseRecyclerViewAdapterHelper 3's view holder: cached view lookups and setters by id.
package com.chad.library.adapter.base.viewholder

import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val views = SparseArray<View>()

    @Suppress("UNCHECKED_CAST")
    fun <T : View> getView(@IdRes viewId: Int): T =
        getViewOrNull(viewId) ?: throw IllegalStateException("No view found with id $viewId")

    @Suppress("UNCHECKED_CAST")
    fun <T : View> getViewOrNull(@IdRes viewId: Int): T? =
        (views.get(viewId) ?: itemView.findViewById<View>(viewId)?.also { views.put(viewId, it) }) as T?

    fun setText(@IdRes viewId: Int, value: CharSequence?) = apply { getView<TextView>(viewId).text = value }

    fun setTextColor(@IdRes viewId: Int, @ColorInt color: Int) = apply { getView<TextView>(viewId).setTextColor(color) }

    fun setImageResource(@IdRes viewId: Int, @DrawableRes imageResId: Int) =
        apply { getView<ImageView>(viewId).setImageResource(imageResId) }

    fun setVisible(@IdRes viewId: Int, isVisible: Boolean) =
        apply { getView<View>(viewId).visibility = if (isVisible) View.VISIBLE else View.INVISIBLE }

    fun setGone(@IdRes viewId: Int, isGone: Boolean) =
        apply { getView<View>(viewId).visibility = if (isGone) View.GONE else View.VISIBLE }
}
