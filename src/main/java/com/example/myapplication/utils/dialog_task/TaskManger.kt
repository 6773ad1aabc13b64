/*
 * Shows queued DialogTask dialogs one at a time. enqueueTask adds a task to a PriorityQueue unless
 * a task with the same id is already queued. showNextTask peeks at the head, attaches a lifecycle
 * callback, records the task in tasks and shows it. The task stays in the queue while it is on
 * screen. On dismiss the callback removes it from both collections and calls showNextTask again,
 * so one showNextTask call starts a chain that runs until the queue is empty.
 */
package com.example.myapplication.utils.dialog_task

import android.view.View
import com.example.myapplication.mvvm.model.event.CallInviteDialogShowEvent
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback
import com.tahxzy.cdniacda.R
import dialogtask.DialogTask
import eventbus.EventBusHelper
import java.util.PriorityQueue

/**
 * Process-wide singleton, created lazily under a lock and reached through instance.
 */
class TaskManger private constructor() {
    companion object {
        val instance: TaskManger by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { TaskManger() }
    }
    /**
     * Holds the task whose dialog is on screen; showNextTask adds a task only when this list is
     * empty.
     */
    var tasks: MutableList<DialogTask> = ArrayList()
    /**
     * Ordering comes from DialogTask's natural ordering; the head is the next task to show.
     */
    var queue: PriorityQueue<DialogTask>? = null

    init {
        if (queue == null) {
            queue = PriorityQueue()
        }
        if (tasks == null) {
            tasks = ArrayList()
        }
    }

    /**
     * Clearing tasks also stops the chain: when a dialog that is still showing is dismissed,
     * onDismiss finds tasks empty and does not show another.
     */
    fun clearTasks() {
        queue?.clear()
        tasks.clear()
    }

    fun showNextTask() {
        // A dialog is already showing, and its dismiss callback will continue the chain.
        if (tasks.isNotEmpty()) return
        // peek leaves the task in the queue, so enqueueTask rejects a task with the same id while
        // this one is showing.
        val task = queue?.peek()
        if (task != null) {
            try {
                // 设置消失回调
                task.getDialog().setDialogLifecycleCallback(object :DialogLifecycleCallback<CustomDialog>(){
                    override fun onShow(dialog: CustomDialog?) {
                        super.onShow(dialog)
                        val acceptView = dialog?.dialogView?.findViewById<View>(R.id.tv_accept)
                        if (dialog != null && acceptView != null) {
                            EventBusHelper.getInstance().post(
                                CallInviteDialogShowEvent(
                                    dialog
                                )
                            )
                        }
                    }

                    override fun onDismiss(dialog: CustomDialog?) {
                        super.onDismiss(dialog)
                        if (tasks.isEmpty()) {
                            return
                        }

                        // 这里有队列的同步问题，要是从队列取出的任务不是正在显示的任务就有可能产生问题
                       val task = tasks.first();
                        if (queue?.isNotEmpty() == true) {
                            queue?.remove(task)
                        }
                        tasks.remove(task)
                        showNextTask()
                    }
                })
                // The task is recorded before show so that onDismiss finds it in tasks.
                tasks.add(task)
                task.getDialog().show()
            } catch (e: Exception) {
                queue?.remove(task)
                tasks.remove(task)
            }
        }
    }

    /**
     * Tasks are matched by getId only, so a second task with an id that is already queued is
     * ignored.
     */
    private fun containsTask(task: DialogTask): Boolean {
        queue?.let {
            return it.any { t -> t.getId() == task.getId() }
        }
        return false
    }

    fun enqueueTask(task: DialogTask) {
        if (!containsTask(task)) {
            queue?.add(task)
        }
    }
}
