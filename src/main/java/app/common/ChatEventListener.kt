package app.common

interface ChatEventListener {
    fun onResult(enduserId: Long, messageId: Long, data: String)

    fun onChatListRefresh(messageType: Int, messageRemind: String, data: String)

    fun onConnectState(numbers: Int, message: String)
}
