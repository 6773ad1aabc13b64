package com.example.myapplication.mvvm.model.event

/** 账户数值更新：type 1 金币, 2 钻石, 3 积分; text 显示文本 */
class UpdateAccountEvent(val type: Int, val text: String)
