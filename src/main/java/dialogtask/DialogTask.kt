/*
 * Wraps a dialog with an id and a priority for a queue of pending dialogs.
 */
package dialogtask

import com.kongzue.dialogx.dialogs.CustomDialog

/**
 * TaskManger 队列中的一个弹窗：id 用于去重，priority 越小越先显示
 */
class DialogTask(private val id: Long, private val priority: Long, private val dialog: CustomDialog) : Comparable<DialogTask> {
    fun getId(): Long = id

    fun getDialog(): CustomDialog = dialog

    /**
     * Ordering uses priority alone: a lower value shows first, and equal priorities compare as
     * equal whatever their ids.
     */
    override fun compareTo(other: DialogTask): Int = priority.compareTo(other.priority)
}
