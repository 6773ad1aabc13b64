package com.example.myapplication.mvvm.model

/** GetVipData：会员 / 超级会员到期时间 (秒)，0 为不是 */
class SVipData {
    var vip_expire_time: Long = 0
    var super_vip_expire_time: Long = 0
}
