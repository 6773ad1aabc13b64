/*
 * Simulates a tap by dispatching a down event and then an up event at the centre of a child view,
 * in the coordinates of an ancestor ViewGroup. It then drains the main looper so the click the
 * framework posts actually runs.
 */
package com.example.myapplication

import android.graphics.Rect
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import org.robolectric.Shadows.shadowOf

/** A finger's tap (down, then up) at the middle of [v], handed to [row] that holds it as the screen hands touches on. */
fun fingerTap(row: View, v: View) {
    val at = Rect(0, 0, v.width, v.height).also { (row as ViewGroup).offsetDescendantRectToMyCoords(v, it) }
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at.exactCenterX(), at.exactCenterY(), 0))
    }
    shadowOf(Looper.getMainLooper()).idle()
}
