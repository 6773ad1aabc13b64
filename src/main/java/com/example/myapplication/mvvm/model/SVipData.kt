/*
 * Two expiry times, both in seconds, each defaulting to 0.
 */
package com.example.myapplication.mvvm.model

/** GetVipData：会员到期时间（秒） */
class SVipData {
    var super_vip_expire_time: Long = 0
    var vip_expire_time: Long = 0
}
