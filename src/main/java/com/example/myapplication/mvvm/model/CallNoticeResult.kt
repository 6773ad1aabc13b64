package com.example.myapplication.mvvm.model

/** 视频邀约已发出：对方昵称与邀约数 */
class CallNoticeResult(val userName: String?, val count: Int)
