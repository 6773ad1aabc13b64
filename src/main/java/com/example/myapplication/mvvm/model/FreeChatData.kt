/*
 * Wraps the AccostedData rows with two status integers from the server.
 */
package com.example.myapplication.mvvm.model

/** GetFreeChatData / ChangeFreechatUidsData */
class FreeChatData {
    var next_second: Int = 0
    var change_status: Int = 0
    var data: List<AccostedData>? = null
}
