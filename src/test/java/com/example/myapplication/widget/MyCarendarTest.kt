/*
 * Checks MyCarendar's month grid, sign marks, today tap and month paging in one pass on a real
 * host activity. The adapter holds one CarenderData per day of the shown month, and setSignData
 * marks the days that the given entries fall on. The listener records month changes and today
 * taps. Year and month are then set directly and paged with the left and right arrows to show the
 * title and grid following.
 */
package com.example.myapplication.widget

import androidx.appcompat.app.AppCompatActivity
import com.example.myapplication.mvvm.model.CarenderData
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MyCarendarTest {
    @Test
    fun monthChangeSignMarksAndToday() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val calendar = MyCarendar(host, null)
        host.setContentView(calendar)
        val months = ArrayList<String>()
        var today = 0
        calendar.setListener(object : MyCarendar.CalendarListener {
            override fun onMonthChanged(time: String) { months.add(time) }
            override fun onCurrentDay() { today++ }
        })
        val now = Calendar.getInstance()
        // A time on the 5th at 10:00 marks day 5, the entry at index 4, carrying num 3.
        val fifth = (now.clone() as Calendar).apply { set(Calendar.DAY_OF_MONTH, 5); set(Calendar.HOUR_OF_DAY, 10) }
        calendar.setSignData(listOf(CarenderData(fifth.timeInMillis, 3, false, null, false)))
        val days = calendar.listAdapter.data.map { it as CarenderData }
        assertEquals(now.getActualMaximum(Calendar.DAY_OF_MONTH), days.size)
        assertEquals(listOf("5"), days.filter { it.sign }.map { it.day })
        assertEquals(3, days[4].num)
        assertEquals(listOf("" + now.get(Calendar.DAY_OF_MONTH)), days.filter { it.isCurrentDay }.map { it.day })

        // Laid out by hand so view holders exist; tapping today's holder fires onCurrentDay once.
        calendar.rcv.measure(1080, 1920); calendar.rcv.layout(0, 0, 1080, 1920)
        calendar.rcv.findViewHolderForAdapterPosition(now.get(Calendar.DAY_OF_MONTH) - 1)!!.itemView.performClick()
        assertEquals(1, today)

        // Month 1 is January: one step left shows December of the year before with 31 days and no
        // sign marks. Two steps right reach a 29-day February, which contains no current day.
        calendar.year = 2024; calendar.month = 1
        calendar.left.performClick()
        assertEquals("2023年12月", calendar.tvTitle.text.toString())
        assertEquals(31, calendar.listAdapter.data.size)
        assertFalse(calendar.listAdapter.data.any { (it as CarenderData).sign })
        calendar.right.performClick()
        calendar.right.performClick()
        assertEquals(listOf("202312", "202401", "202402"), months)
        assertEquals(29, calendar.listAdapter.data.size)
        assertTrue(calendar.listAdapter.data.none { (it as CarenderData).isCurrentDay })
    }
}
