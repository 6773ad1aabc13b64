package com.example.myapplication.mvvm.viewmodel

import io.rong.imkit.conversationlist.provider.PrivateConversationProvider

/**
 * 会话列表中单聊会话的展示，替换 IM 默认的 PrivateConversationProvider
 */
class PrivateConversationReplacer : PrivateConversationProvider()
