/*
 * Fills the label-explanation dialog layout. isSpecial chooses between the specialty-tag texts and
 * the interest-tag texts for the title, subtitle and body, and the confirm button dismisses the
 * dialog.
 */
package com.example.myapplication.mvvm.view.mine

import android.view.View
import android.widget.TextView
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.tahxzy.cdniacda.R

class LabelDescDialogBinder constructor(private val isSpecial: Boolean)  :
    OnBindView<CustomDialog>(R.layout.dialog_label_desc) {
    override fun onBind(dialog: CustomDialog, v: View) {
        val title = v.findViewById<TextView>(R.id.tv_title)
        val subTitle = v.findViewById<TextView>(R.id.tv_sub_title)
        val content = v.findViewById<TextView>(R.id.tv_content)
        val confirm=v.findViewById<TextView>(R.id.tv_confirm)
        // All three texts switch on the same flag, so the dialog never mixes the two sets.
        title.text = if (isSpecial) "特长说明" else "兴趣标签说明"
        subTitle.text = if (isSpecial) "· 请您根据特长选择对应标签" else "· 选择你感兴趣的标签"
        content.text =
            if (isSpecial) "· 选择后，平台将根据您选中的标签，推荐给需要对应陪聊服务的用户，助您更好地为平台用户提供优质服务"
            else "· 选择后，平台将根据您选中的标签，在首页-视频处将对应的陪伴师推荐给您，可更好地为您提供优质服务，提升您的使用体验。"

        confirm.setOnClickListener {
            dialog.dismiss()
        }
    }
}
