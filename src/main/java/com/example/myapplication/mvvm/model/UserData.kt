package com.example.myapplication.mvvm.model

import com.google.gson.annotations.SerializedName

/**
 * 用户资料 (GetUserInfo)，服务端 JSON 的字段名见 @SerializedName (与 ApiHelper.userFieldNames 相同)
 */
class UserData {
    @SerializedName("Name") var name: String? = null
    @SerializedName("HeadUrl") var headUrl: String? = null
    @SerializedName("Sex") var sex: String? = null
    @SerializedName("Age") var age: String? = null
    @SerializedName("Cover") var cover: String? = null
    @SerializedName("Desc") var desc: String? = null
    @SerializedName("MaritalStatus") var maritalStatus: String? = null
    @SerializedName("Height") var height: String? = null
    @SerializedName("IDStatus") var IDStatus: Int = 0
    @SerializedName("HumanStatus") var humanStatus: Int = 0
    @SerializedName("FollowedCnt") var followedCnt: Int = 0
    @SerializedName("FansCnt") var fansCnt: Int = 0
    @SerializedName("BeVisitedCnt") var beVisitedCnt: Int = 0
    @SerializedName("BeVisitedAddCnt") var beVisitedAddCnt: Int = 0
    @SerializedName("VipState") var vipState: Int = 0
    @SerializedName("Gold") var gold: Int = 0
    @SerializedName("Diamond") var diamond: Int = 0
    @SerializedName("Score") var score: Int = 0
    @SerializedName("Wealth") var wealth: Int = 0
    @SerializedName("Charm") var charm: Int = 0
    @SerializedName("BindPhone") var bindPhone: Int = 0
    @SerializedName("IdCardName") var idCardName: String? = null
    @SerializedName("AlipayAccount") var alipayAccount: String? = null
    @SerializedName("AudioDesc") var audioDesc: String? = null
    @SerializedName("Name_verst") var name_verst: Int = 0
    @SerializedName("HeadUrl_verst") var headUrl_verst: Int = 0
    @SerializedName("Desc_verst") var desc_verst: Int = 0
    @SerializedName("AudioDesc_verst") var audioDesc_verst: Int = 0
    @SerializedName("Cover_wait") var cover_wait: String? = null
    @SerializedName("Young_model") var young_model: Int = 0
    @SerializedName("CityName") var cityName: String? = null
    @SerializedName("CreateTime") var createTime: Long = 0
    @SerializedName("SuperVipState") var superVipState: Int = 0
    @SerializedName("HideWealth") var hideWealth: Int = 0
    @SerializedName("HideCharm") var hideCharm: Int = 0
    @SerializedName("HomeCity") var homeCity: String? = null
    @SerializedName("CloseLocation") var closeLocation: Int = 0
    @SerializedName("Phone2") var phone2: String? = null
    @SerializedName("CounselorStatus") var counselorStatus: Int = 0
    @SerializedName("CounselorVerify") var counselorVerify: Int = 0
    @SerializedName("Labels") var labels: String? = null
    @SerializedName("Langs") var langs: String? = null
    var moments_notice_dot: Int = 0
}
