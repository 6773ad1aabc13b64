/*
 * Renders the project's custom widgets under Robolectric's native graphics mode, so text
 * measurement, shaders and bitmap pixels behave as on a device. Each test builds a widget from an
 * attribute set in the themed context and lays it out at a fixed size with layoutAt. It then
 * checks styling, drawn pixels or recorded draw calls, with no activity involved.
 */
package com.example.myapplication.widget

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.view.ContextThemeWrapper
import android.view.View
import android.view.View.MeasureSpec
import android.widget.TextView
import com.tahxzy.cdniacda.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WidgetsTest {
    /**
     * Theme attributes the widgets read resolve against AppTheme through this wrapper.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    private fun View.layoutAt(w: Int, h: Int) {
        // EXACTLY specs force the given size whatever the view asks for, so layout does not depend
        // on content.
        measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY))
        layout(0, 0, w, h)
    }

    @Test
    fun extendTabLayoutStylesTheSelectedTab() {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.etl_textSize, "14px")
            .addAttribute(R.attr.etl_tabItemSpacing, "18px")
            .addAttribute(R.attr.etl_tabIndicatorColor, "#ffff0000")
            .build()
        val tabs = ExtendTabLayout(context, attrs)
        tabs.addTab(tabs.newTab().setText("A"))
        tabs.addTab(tabs.newTab().setText("B"))
        // Selecting tab 1 makes its text 18 px, bold, with a red indicator. Tab 0 keeps 14 px,
        // normal weight and an indicator of colour 0.
        tabs.getTabAt(1)!!.select()
        fun text(i: Int) = tabs.getTabAt(i)!!.customView!!.findViewById<TextView>(R.id.layout_extend_tab_tv_content)
        // The indicator background may hold several states, so current picks the drawable in use.
        fun indicator(i: Int) = tabs.getTabAt(i)!!.customView!!.findViewById<View>(R.id.layout_extend_tab_indicator).background.current as ColorDrawable
        assertEquals("B", text(1).text.toString())
        assertEquals(18f, text(1).textSize)
        assertEquals(Typeface.BOLD, text(1).typeface.style)
        assertEquals(0xffff0000.toInt(), indicator(1).color)
        assertEquals(14f, text(0).textSize)
        assertEquals(Typeface.NORMAL, text(0).typeface.style)
        assertEquals(0, indicator(0).color)
    }

    @Test
    fun gradientTextViewPaintsItsTextWithTheGradient() {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.gtv_startColor, "#ffff0000")
            .addAttribute(R.attr.gtv_endColor, "#ff0000ff")
            .addAttribute(R.attr.gtv_bold, "true")
            .build()
        val view = GradientTextView(context, attrs)
        // Twelve wide letters at size 40 make a line long enough that its two ends sit far apart
        // on the gradient.
        view.textSize = 40f
        view.text = "MMMMMMMMMMMM"
        view.layoutAt(400, 60)
        assertTrue(view.paint.isFakeBoldText)
        assertTrue(view.paint.shader is LinearGradient)
        val bitmap = Bitmap.createBitmap(400, 60, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // the text's first letters are drawn near the start colour, its last ones near the end colour
        fun inkIn(x0: Int, x1: Int) = (x0 until x1).flatMap { x -> (0 until 60).map { y -> bitmap.getPixel(x, y) } }
            .filter { Color.alpha(it) > 200 }
        // inkIn keeps only pixels with alpha above 200, so anti-aliased edges and background do
        // not blur the colour test.
        val left = inkIn(0, 40)
        // The right sample is the last 40 pixels of the text line, not of the 400-pixel view,
        // since the text may end before the view does.
        val right = inkIn(view.layout.getLineWidth(0).toInt() - 40, view.layout.getLineWidth(0).toInt())
        assertTrue(left.isNotEmpty() && right.isNotEmpty())
        assertTrue(left.all { Color.red(it) > Color.blue(it) })
        assertTrue(right.all { Color.blue(it) > Color.red(it) })
    }

    @Test
    fun circleProgressSweepsCurrentOverMax() {
        var start = 0f
        var sweep = 0f
        var color = 0
        // This Canvas records the last drawArc call instead of drawing.
        val canvas = object : Canvas() {
            override fun drawArc(oval: RectF, startAngle: Float, sweepAngle: Float, useCenter: Boolean, paint: Paint) {
                start = startAngle; sweep = sweepAngle; color = paint.color
            }
        }
        val progress = MyCircleProgress(context, null)
        progress.setMax(3)
        progress.setCurrent(1)
        // With max 3 and current 1 the sweep is 360 × 1 / 3 = 120 degrees, starting at 270, the
        // top of the circle.
        progress.layoutAt(90, 90)
        progress.onDraw(canvas)
        assertEquals(270f, start)
        assertEquals(120f, sweep)
        assertEquals(context.getColor(R.color.color_f7812a), color)
    }

    @Test
    fun autoImageViewShowsItsImageAndAnimates() {
        // fh_image points at an AppCompat drawable; comparing constant states shows the view
        // displays that same drawable.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.fh_image, "@drawable/abc_btn_check_to_on_mtrl_000")
            .build()
        val view = AutoImageView(context, attrs)
        val image = view.imageView!!
        assertSame(context.getDrawable(R.drawable.abc_btn_check_to_on_mtrl_000)!!.constantState, image.drawable.constantState)
        assertNull(image.animation)
        // No animation is set right after construction; one is present after 200 ms of main-looper
        // time.
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertNotNull(image.animation)
    }
}
