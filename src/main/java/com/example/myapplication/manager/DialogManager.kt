/*
 * Builds a title-less Dialog from a layout resource at full screen width and content height,
 * placed by the gravity argument. Callers must show it themselves. getInstance hands out one
 * shared instance.
 */
package com.example.myapplication.manager

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window

/**
 * 由布局创建全宽对话框（未显示），gravity 决定位置
 */
class DialogManager private constructor() {

    fun createDialog(context: Context, layoutId: Int, gravity: Int = Gravity.CENTER): Dialog {
        val dialog = Dialog(context)
        // Must come before setContentView, because Android rejects window features requested after
        // the content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(layoutId)
        dialog.window?.apply {
            // A transparent background lets the layout draw its own shape.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(gravity)
        }
        return dialog
    }

    companion object {
        private val instance = DialogManager()

        @JvmStatic
        fun getInstance(): DialogManager = instance
    }
}
