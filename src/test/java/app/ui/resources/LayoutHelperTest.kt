/*
 * Lays out a RecyclerView with a minimal one-row layout manager built on LayoutHelper, then checks
 * the helper's measured sizes, child count and placement. Each item is 100 px wide with 8 px
 * margins on both sides, and an item decoration adds 2 px on both sides, so every expected number
 * follows from 100 + 2·8 + 2·2.
 */
package app.ui.resources

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LayoutHelperTest {

    /** A one-row layout manager that lays its items side by side through the helper. */
    private class RowManager : RecyclerView.LayoutManager() {
        val helper = LayoutHelper(this)
        /**
         * Collects widths across every layout pass, so the test reads only the last three.
         */
        val widths = mutableListOf<Int>()
        override fun generateDefaultLayoutParams() = RecyclerView.LayoutParams(100, 50)
        override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
            // Every pass starts by scrapping the attached views, so the loop below rebuilds the
            // row from position 0.
            helper.detachAndScrapAll(recycler)
            var left = 0
            // Each view's decorated width with margins becomes both its slot and the step to the
            // next left edge. With 120 px items the slots start at 0, 120 and 240.
            for (i in 0 until helper.itemCount) {
                val view = helper.addAndMeasureView(i, recycler)
                val width = helper.getDecoratedWidthWithMargins(view)
                helper.layoutDecoratedWithMargins(view, left, 0, left + width, helper.getDecoratedHeightWithMargins(view))
                widths += width
                left += width
            }
        }
    }

    @Test
    fun laysOutMeasuredChildrenWithMarginsAndDecorations() {
        val context = RuntimeEnvironment.getApplication()
        val manager = RowManager()
        val rv = RecyclerView(context)
        rv.layoutManager = manager
        rv.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(out: android.graphics.Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                out.set(2, 0, 2, 0)
            }
        })
        rv.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = 3
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                View(context).apply { layoutParams = RecyclerView.LayoutParams(100, 50).apply { leftMargin = 8; rightMargin = 8 } }) {}
        }
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1000, 100)
        // takeLast(3) is used because layout can run more than once. Each width is 100 + 8 + 8 + 2
        // + 2 = 120.
        assertEquals(listOf(120, 120, 120), manager.widths.takeLast(3))
        assertEquals(3, manager.helper.childCount)
        // The second slot starts at 120. The view's left edge lands at 120 + 8 (margin) + 2
        // (decoration inset) = 130.
        assertEquals(130, manager.helper.getChildAt(1)!!.left)
    }
}
