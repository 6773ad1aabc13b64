/*
 * TabLayout that gives every added tab a custom view from layout_extentd_tab, with its own text
 * view and indicator view. Sizes, colours and the indicator are read from ExtendTabLayout
 * attributes once, in the constructor. addTab builds the custom view through createTabView before
 * TabLayout adds the tab. The layout listens to its own selection changes, and while
 * etl_tabItemSpacing is set, those callbacks resize the text and switch it between bold and
 * normal. The indicator appears only on the selected tab, through a StateListDrawable keyed on
 * state_selected.
 */
package com.example.myapplication.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.tabs.TabLayout
import com.tahxzy.cdniacda.R

class ExtendTabLayout : TabLayout, TabLayout.BaseOnTabSelectedListener<TabLayout.Tab> {
    private var indicatorResId: Int = 0
    private var indicatorColor: Int = 0
    private var indicatorHeight: Int = 0
    private var indicatorWidth: Int = 0
    private var indicatorMarginLeft: Int = 0
    private var indicatorMarginRight: Int = 0
    private var tabPaddingStart: Int = 0
    private var tabPaddingEnd: Int = 0
    private var textSize: Float = 0f
    private var itemSpacing: Float = 0f
    private var defaultTextSize: Float = 0f

    /**
     * Passes R.attr.tabStyle as the default style attribute, so the theme's tab style still
     * applies to TabLayout's own attributes.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(
        context,
        attrs,
        R.attr.tabStyle
    )

    @SuppressLint("ResourceAsColor")
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

        // Every unset attribute of R.styleable.ExtendTabLayout reads
        // as 0. A textSize or itemSpacing of 0 turns the matching feature off.
        context.obtainStyledAttributes(attrs, R.styleable.ExtendTabLayout).apply {
            indicatorHeight = getDimensionPixelSize(
                R.styleable.ExtendTabLayout_etl_indicatorHeight,
                0
            )
            indicatorColor = getColor(
                R.styleable.ExtendTabLayout_etl_tabIndicatorColor,
                0
            )
            indicatorMarginLeft = getDimensionPixelSize(
                R.styleable.ExtendTabLayout_etl_indicatorMarginStart,
                0
            )
            indicatorMarginRight = getDimensionPixelSize(
                R.styleable.ExtendTabLayout_etl_indicatorMarginEnd,
                0
            )
            textSize = getDimensionPixelSize(
                R.styleable.ExtendTabLayout_etl_textSize,
                0
            ).toFloat()

            // When non-zero, this drawable is used instead of indicatorColor.
            indicatorResId = getResourceId(
                R.styleable.ExtendTabLayout_etl_indicator,
                0
            )
            indicatorWidth = getDimensionPixelSize(
                R.styleable.ExtendTabLayout_etl_tabIndicatorWidth,
                0
            )
            tabPaddingStart =
                getDimensionPixelSize(R.styleable.ExtendTabLayout_etl_paddingStart, 0)
            tabPaddingEnd =
                getDimensionPixelSize(R.styleable.ExtendTabLayout_etl_paddingEnd, 0)

            // Despite its name, this is used as the selected tab's text size in pixels, and a
            // non-zero value turns selection styling on.
            itemSpacing =
                getDimensionPixelSize(R.styleable.ExtendTabLayout_etl_tabItemSpacing, 0)
                    .toFloat()
        }.recycle()
        // The layout is its own listener, so onTabSelected and onTabUnselected run for every
        // selection change.
        addOnTabSelectedListener(this)

        // 这样设置没有波纹效果
        tabRippleColor = null
    }
    fun setScrollableMode() {
        tabMode = MODE_SCROLLABLE
    }
    @SuppressLint("ResourceAsColor")
    private fun createIndicatorDrawable(): StateListDrawable {
        val drawable = StateListDrawable()
        val indicatorDrawable: Drawable = if (indicatorResId == 0) {
            ColorDrawable(indicatorColor)
        } else {
            resources.getDrawable(indicatorResId)
        }
        drawable.addState(intArrayOf(android.R.attr.state_selected), indicatorDrawable)
        drawable.addState(intArrayOf(), ColorDrawable())
        return drawable
    }

    /**
     * The view passed in must be a LinearLayout, such as tab.view. It is used only to produce
     * layout params, because attachToRoot is false.
     */
    fun createTabView(sequence: CharSequence?, view: View?): View {
        val inflater = LayoutInflater.from(context)
        val rootView: View =
            inflater.inflate(R.layout.layout_extentd_tab, view as LinearLayout, false)
        val tvContent = rootView.findViewById<TextView>(R.id.layout_extend_tab_tv_content)
        tvContent.text = sequence
        tvContent.setTextColor(tabTextColors)
        // 字体大小
        if (textSize!= 0f) {
            tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        } else {
            defaultTextSize = tvContent.textSize
        }
        // 文字的左右边距。
        tvContent.setPadding(tabPaddingStart, 0, tabPaddingEnd, 0)

        // 下划线
        val indicator = rootView.findViewById<View>(R.id.layout_extend_tab_indicator)
        // The indicator's parent in the layout must be a ConstraintLayout. A width or height of 0
        // is ConstraintLayout's match-constraint size, so unset values stretch the indicator to
        // its constraints.
        val layoutParams =
            indicator.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.height = indicatorHeight
        layoutParams.leftMargin = indicatorMarginLeft
        layoutParams.rightMargin = indicatorMarginRight
        layoutParams.width = indicatorWidth
        indicator.layoutParams = layoutParams
        indicator.background = createIndicatorDrawable()

        return rootView
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    /**
     * Passing 2 instead of Typeface.BOLD selects the normal typeface. For example, with
     * itemSpacing 48px and textSize 0, a tab goes from 48px bold back to defaultTextSize normal.
     */
    override fun onTabUnselected(tab: TabLayout.Tab?) {
        if (itemSpacing.toInt() == 0) return
        setTabTextStyle(tab as TabLayout.Tab, if (textSize.toInt() == 0) defaultTextSize else textSize, 2)
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        if (itemSpacing.toInt() == 0) return
        setTabTextStyle(tab as TabLayout.Tab, itemSpacing, Typeface.BOLD)
    }

    override fun addTab (tab: TabLayout.Tab, pos: Int, setSelected: Boolean) {
        val rootView = createTabView(tab.getText(), tab.view)
        // The custom view is set before super.addTab, so a selection fired while the tab is added,
        // as for a tab added with setSelected, already finds it in setTabTextStyle.
        tab.setCustomView(rootView)
         super.addTab (tab, pos, setSelected)
    }
    /**
     * Tabs without a custom view are skipped. The size is applied only when the text view is
     * found, but the normal-typeface branch expects the text view to exist.
     */
    private fun setTabTextStyle(tab: TabLayout.Tab, size: Float, fontStyle: Int) {
        val view: View = tab.getCustomView() ?: return
        val tvContent = view.findViewById<TextView>(R.id.layout_extend_tab_tv_content)
        tvContent?.let {
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
       }
       if (fontStyle == Typeface.BOLD && tvContent != null) {
            tvContent.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
        } else {
            tvContent!!.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
        }
    }
}
