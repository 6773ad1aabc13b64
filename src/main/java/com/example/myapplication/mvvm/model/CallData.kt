package com.example.myapplication.mvvm.model

/** GetHomePage：用户主页资料（通话页用到的部分） */
data class HomePageData(
    val age: String? = null,
    val sex: String? = null,
    val audioDesc: String? = null,
    val video_call: List<VideoCallItem>? = null,
    val remark_name: String? = null,
    val name: String? = null,
    val headUrl: String? = null
)

/** 视频介绍 */
data class VideoCallItem(val content: String? = null)

/** 匹配通话的附加信息（通话 extra 中的 JSON） */
data class MatchData(val matchType: Int, val targetUserId: String)
