package com.example.myapplication.mvvm.model.event

import com.kongzue.dialogx.dialogs.CustomDialog

/** 队列中的通话邀请弹窗（含 tv_accept）已显示 */
class CallInviteDialogShowEvent(val dialog: CustomDialog)
