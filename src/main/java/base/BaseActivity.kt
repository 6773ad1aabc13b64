/*
 * Builds each page's content view from getLayout() through data binding. onCreate lets the
 * subclass fill an ActivityConfig and applies full screen. It then either stacks the title bar
 * above the binding root in a vertical LinearLayout or sets the binding as the content view
 * directly. onBindingCreated always runs before initView, and the title-bar setters only take
 * effect when the bar was built.
 */
package base

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.tahxzy.cdniacda.R

/**
 * 页面基类：按 getLayout() 通过 data binding 生成 mBinding，可选标题栏（居中标题、返回、右侧文字按钮）
 */
abstract class BaseActivity<B : ViewDataBinding> : AppCompatActivity() {
    lateinit var mBinding: B
    private var titleBar: View? = null

    abstract fun getLayout(): Int

    abstract fun initView()

    open fun updateActivityConfig(activityConfig: ActivityConfig) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val config = ActivityConfig()
        updateActivityConfig(config)
        if (config.isFullScreen()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        if (config.isShowTitleBar()) {
            val root = LinearLayout(this)
            root.orientation = LinearLayout.VERTICAL
            // The bar is inflated with attachToRoot false and added by hand so that it stays the
            // first child; the ids used below must exist in that layout, or the !! calls throw.
            val bar = layoutInflater.inflate(R.layout.layout_base_title_bar, root, false)
            bar.findViewById<View>(R.id.iv_base_back)!!.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
            bar.findViewById<View>(R.id.tv_base_right)!!.setOnClickListener { setToolbarRightTextClick() }
            root.addView(bar)
            titleBar = bar
            mBinding = DataBindingUtil.inflate(layoutInflater, getLayout(), root, false)
            // Height 0 with weight 1 makes the page fill whatever height the bar leaves.
            root.addView(mBinding.root, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            setContentView(root)
        } else {
            mBinding = DataBindingUtil.setContentView(this, getLayout())
        }
        mBinding.lifecycleOwner = this
        onBindingCreated()
        initView()
    }

    /** mBinding 已加入页面、initView 之前 */
    protected open fun onBindingCreated() {}

    fun setCenterTitle(title: String) {
        // titleBar stays null when the config hid the bar, so in that case this method and
        // setToolbarRightText do nothing.
        titleBar?.findViewById<TextView>(R.id.tv_base_title)?.text = title
    }

    fun setToolbarRightText(text: String, colorRes: Int) {
        titleBar?.findViewById<TextView>(R.id.tv_base_right)?.apply {
            this.text = text
            setTextColor(ContextCompat.getColor(this@BaseActivity, colorRes))
            visibility = View.VISIBLE
        }
    }

    open fun setToolbarRightTextClick() {}
}
