/*
 * Builds two DialogX custom views. The sign-in dialog lays out one cell per reward day and passes
 * today's reward to MainViewModel.signDataNow. The success dialog shows the coins gained.
 */
package com.example.myapplication.mvvm.viewmodel

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.example.myapplication.mvvm.model.SignData
import com.example.myapplication.mvvm.model.SignSysData
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.tahxzy.cdniacda.R

/**
 * 每日签到弹窗：已签天数、每天的奖励，“立即签到”领取今天（第 signDays + 1 天）的奖励
 */
class SignDataContent(private val data: SignData, private val viewModel: MainViewModel) :
    OnBindView<CustomDialog>(R.layout.dialog_sign_data) {

    override fun onBind(dialog: CustomDialog, v: View) {
        v.findViewById<TextView>(R.id.tv_sign_days).text = "已连续签到${data.signDays}天"
        val list = v.findViewById<LinearLayout>(R.id.ll_sign_list)
        data.list?.forEachIndexed { index, item ->
            list.addView(TextView(v.context).apply {
                gravity = Gravity.CENTER
                text = "第${item.day}天\n+${item.coins}"
                // Cells before index signDays are marked as signed. Example: signDays 3 selects
                // cells 0, 1 and 2.
                isSelected = index < data.signDays
            }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
        v.findViewById<View>(R.id.tv_sign).setOnClickListener {
            // Today's reward is list[signDays], so signDays 3 claims the fourth day. A null list,
            // or signDays past the end, sends an empty SignSysData instead.
            viewModel.signDataNow(dialog, data.list?.getOrNull(data.signDays) ?: SignSysData())
        }
    }
}

/**
 * 签到成功弹窗
 */
class SignDialogContent(private val data: SignSysData) : OnBindView<CustomDialog>(R.layout.dialog_sign_success) {

    override fun onBind(dialog: CustomDialog, v: View) {
        v.findViewById<TextView>(R.id.tv_content).text = "签到成功，获得${data.coins}金币"
        v.findViewById<View>(R.id.tv_confirm).setOnClickListener { dialog.dismiss() }
    }
}
