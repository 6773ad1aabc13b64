/*
 * Speed-match configuration holding two integer counts sent by the server.
 */
package com.example.myapplication.mvvm.model

/** GetSpeedMatchConfig */
class MatchConfigData {
    var chat_cnt: Int = 0
    /** 女用户今日剩余可邀约男用户的次数 */
    var woman_day_inv_man_max_cnt: Int = 0
}
