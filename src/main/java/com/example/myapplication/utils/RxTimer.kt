/*
 * All callbacks run on the main thread. One Handler holds at most one pending task, because
 * interval and timer cancel the previous one first.
 */
package com.example.myapplication.utils

import android.os.Handler
import android.os.Looper

/**
 * 主线程定时器：start / interval 每隔 ms 回调一次（计数从 0 开始），timer 只回调一次，cancel 停止
 */
class RxTimer {
    private val handler = Handler(Looper.getMainLooper())
    private var task: Runnable? = null

    interface RxActionTask {
        fun onNext(number: Long)

        fun onComplete() {}

        fun onError(errorMsg: String) {}
    }

    fun start(ms: Long, listener: RxActionTask) = interval(ms, listener)

    fun interval(ms: Long, listener: RxActionTask) {
        cancel()
        var number = 0L
        val runnable = object : Runnable {
            override fun run() {
                // Re-posting before onNext keeps the period steady and lets a cancel inside onNext
                // remove the run just queued. With ms 1000, onNext(0) arrives after one second and
                // onNext(1) after two.
                handler.postDelayed(this, ms)
                listener.onNext(number++)
            }
        }
        task = runnable
        handler.postDelayed(runnable, ms)
    }

    fun timer(ms: Long, listener: RxActionTask) {
        cancel()
        val runnable = Runnable {
            // task is cleared first, so a cancel or a new timer started from onNext is not undone
            // afterwards.
            task = null
            listener.onNext(0)
            listener.onComplete()
        }
        task = runnable
        handler.postDelayed(runnable, ms)
    }

    fun cancel() {
        task?.let { handler.removeCallbacks(it) }
        task = null
    }
}
