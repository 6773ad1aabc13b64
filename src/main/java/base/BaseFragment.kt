/*
 * Inflates a fragment's view through data binding, ties the binding to the view's lifecycle,
 * applies status-bar settings and then calls initView. EventBus registration is decided once in
 * onCreate and undone in onDestroy, so it spans the fragment's whole life, not just the life of
 * its view.
 */
package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import eventbus.EventBusHelper
import org.greenrobot.eventbus.Subscribe
import statusbar.StatusBarConfig

/**
 * Fragment 基类：按 getLayoutId() 通过 data binding 生成 binding；有 @Subscribe 方法的子类自动注册 EventBus
 */
abstract class BaseFragment<B : ViewDataBinding> : Fragment(), View.OnClickListener {
    lateinit var binding: B

    abstract fun getLayoutId(): Int

    abstract fun initView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The isRegistered check keeps a second register call from being made for the same object.
        if (hasSubscribers() && !EventBusHelper.getInstance().isRegistered(this)) {
            EventBusHelper.getInstance().register(this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        // This uses viewLifecycleOwner rather than the fragment, so bound LiveData stops updating
        // when the view is destroyed, even though the fragment may live on.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val statusBar = StatusBarConfig(this)
        onBindStatusBar(statusBar)
        statusBar.apply()
        initView()
    }

    open fun onBindStatusBar(immersionBar: StatusBarConfig?) {}

    override fun onClick(v: View) {}

    open fun clearViewCache() {}

    override fun onDestroy() {
        EventBusHelper.getInstance().unregister(this)
        super.onDestroy()
    }

    private fun hasSubscribers(): Boolean = javaClass.methods.any { it.isAnnotationPresent(Subscribe::class.java) }
}
