/*
 * Tests SwipeItemTouchHelper and DefaultTouchCallback by calling the ItemTouchHelper callback
 * methods directly on hand-built holders, with no touch events. The first test checks that the
 * helper's delegate passes selection state, swipe and move to its listeners in order. The second
 * checks that movement flags come from the layout manager or from a FlagsProvider. The third
 * checks the row's alpha during a swipe.
 */
package app.swipe

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.ItemTouchHelper.Callback.makeMovementFlags
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SwipeItemTouchHelperTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * A bare holder: its view never joins the RecyclerView, which is enough because the callbacks
     * are called directly.
     */
    private class Holder(view: View) : RecyclerView.ViewHolder(view)

    private fun list(manager: RecyclerView.LayoutManager) = RecyclerView(context).apply { layoutManager = manager }

    /**
     * Rows are 400 px wide, the width the fade test divides the swipe distance by.
     */
    private fun holder() = Holder(FrameLayout(context).apply { layoutParams = ViewGroup.LayoutParams(400, 100) })

    @Test
    fun swipeAndMoveReachTheListener() {
        val events = mutableListOf<String>()
        val helper = SwipeItemTouchHelper()
        helper.setItemViewSwipeEnabled(true)
        helper.setLongPressDragEnabled(true)
        helper.setSwipeMoveListener(object : SwipeMoveListener {
            override fun onItemMove(src: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                events += "move"; return true
            }
            override fun onItemSwiped(holder: RecyclerView.ViewHolder) {
                events += "swiped"
            }
        })
        helper.setSelectionListener { _, state -> events += "state $state" }
        val rv = list(LinearLayoutManager(context))
        helper.attachToRecyclerView(rv)
        // Using the helper's own delegate checks the wiring between the helper's settings and its
        // listeners.
        val callback = helper.delegate
        val row = holder()
        // ACTION_STATE_SWIPE is 1, giving "state 1". clearView later reports the idle state as
        // "state 0".
        callback.onSelectedChanged(row, ItemTouchHelper.ACTION_STATE_SWIPE)
        callback.onSwiped(row, ItemTouchHelper.LEFT)
        // onMove returns the listener's true, recorded as "move".
        assertEquals(true, callback.onMove(rv, row, holder()))
        callback.clearView(rv, row)
        assertEquals(listOf("state 1", "swiped", "move", "state 0"), events)
        assertEquals(true, callback.isItemViewSwipeEnabled && callback.isLongPressDragEnabled)
    }

    @Test
    fun movementFlagsComeFromTheProviderOrTheLayout() {
        val callback = DefaultTouchCallback()
        val row = holder()
        val vertical = list(LinearLayoutManager(context))
        // In a vertical list, rows drag up and down and swipe left and right. A horizontal list
        // swaps the two.
        assertEquals(makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT),
            callback.getMovementFlags(vertical, row))
        assertEquals(makeMovementFlags(ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, ItemTouchHelper.UP or ItemTouchHelper.DOWN),
            callback.getMovementFlags(list(LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)), row))
        // A grid drags in all four directions, 15 = UP|DOWN|LEFT|RIGHT (1+2+4+8), and swipes left
        // and right.
        assertEquals(makeMovementFlags(15, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT),
            callback.getMovementFlags(list(GridLayoutManager(context, 2)), row))
        // With no layout manager, no movement is allowed.
        assertEquals(0, callback.getMovementFlags(RecyclerView(context), row))

        // A FlagsProvider replaces the layout-based flags for both drag and swipe.
        callback.setFlagsProvider(object : FlagsProvider {
            override fun getDragFlags(rv: RecyclerView, holder: RecyclerView.ViewHolder) = ItemTouchHelper.UP or ItemTouchHelper.DOWN
            override fun getSwipeFlags(rv: RecyclerView, holder: RecyclerView.ViewHolder) = ItemTouchHelper.START
        })
        val flags = callback.getMovementFlags(vertical, row)
        assertEquals(makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, ItemTouchHelper.START), flags)
        // without a listener dragging never reorders
        assertEquals(false, callback.onMove(vertical, row, holder()))
    }

    @Test
    fun swipingFadesTheRow() {
        val callback = DefaultTouchCallback()
        val row = holder()
        row.itemView.layout(0, 0, 400, 100)
        val rv = list(LinearLayoutManager(context))
        // A 200 px swipe on a 400 px row gives alpha 1 − 200/400 = 0.5.
        callback.onChildDraw(android.graphics.Canvas(), rv, row, 200f, 0f, ItemTouchHelper.ACTION_STATE_SWIPE, true)
        assertEquals(0.5f, row.itemView.alpha, 0.001f)
    }
}
