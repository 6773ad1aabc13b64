/*
 * Keeps one shared stack of activities that callers add and remove, with the most recently added
 * one treated as current.
 */
package stack

import android.app.Activity
import java.util.Stack

/** 打开中的页面栈：最后加入的为当前页面 */
class ActivityStack private constructor() {
    private val activities = Stack<Activity>()

    fun addActivity(activity: Activity) {
        activities.add(activity)
    }

    fun removeActivity(activity: Activity) {
        // Removes the first equal entry only; an activity not in the stack leaves it unchanged.
        activities.remove(activity)
    }

    fun currentActivity(): Activity? = if (activities.isEmpty()) null else activities.lastElement()

    companion object {
        private val instance = ActivityStack()

        @JvmStatic
        fun getInstance(): ActivityStack = instance
    }
}
