/*
 * Check-in state plus the reward table, where each SignSysData pairs a day number with coins.
 */
package com.example.myapplication.mvvm.model

/** GetSignData：signState 0 今日已签到；signDays 已签天数；list 每日签到奖励 */
class SignData {
    var signState: Int = 0
    var signDays: Int = 0
    var list: List<SignSysData>? = null
}

/** 一天的签到奖励 */
class SignSysData {
    var day: Int = 0
    var coins: Int = 0
}
