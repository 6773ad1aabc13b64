/*
 * Wraps the binding root in a FrameLayout with a state view on top, and switches that view between
 * hidden, loading, empty and retry.
 */
package com.example.myapplication.base

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.ViewDataBinding
import base.BaseActivity
import com.tahxzy.cdniacda.R

/**
 * 多状态页面：内容之上叠加加载中 / 空 / 重试 视图
 */
abstract class BaseBindingActivity<B : ViewDataBinding> : BaseActivity<B>() {
    val binding: B get() = mBinding
    private lateinit var stateView: View

    override fun onBindingCreated() {
        val content = mBinding.root
        val parent = content.parent as ViewGroup
        val index = parent.indexOfChild(content)
        val params = content.layoutParams
        // The parent is either the title-bar LinearLayout or the window's content frame; the new
        // frame takes the root's index and layout params, which keeps the weight-1 slot under the
        // title bar.
        parent.removeView(content)
        val frame = FrameLayout(this)
        frame.addView(content, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        stateView = layoutInflater.inflate(R.layout.layout_page_state, frame, false)
        stateView.findViewById<View>(R.id.tv_state_retry)!!.setOnClickListener { onRetry() }
        frame.addView(stateView)
        parent.addView(frame, index, params)
        showContent()
    }

    private fun show(id: Int) {
        // Id 0 hides the overlay and leaves plain content; any other id shows the overlay with
        // only that child visible, so showEmpty leaves just tv_state_empty shown.
        stateView.visibility = if (id == 0) View.GONE else View.VISIBLE
        for (child in intArrayOf(R.id.pb_state_loading, R.id.tv_state_empty, R.id.tv_state_retry)) {
            stateView.findViewById<View>(child)!!.visibility = if (child == id) View.VISIBLE else View.GONE
        }
    }

    fun showLoading() = show(R.id.pb_state_loading)

    fun showEmpty() = show(R.id.tv_state_empty)

    fun showRetry() = show(R.id.tv_state_retry)

    fun showContent() = show(0)

    open fun onRetry() {}
}
