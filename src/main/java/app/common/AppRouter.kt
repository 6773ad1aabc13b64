package app.common

import android.app.Activity
import com.example.myapplication.mvvm.model.DynamicListBean
import com.example.myapplication.mvvm.model.VideoListBean
import config.ProtocolUrls
import router.ARouter

/**
 * Each function builds one route path and attaches extras under string keys. The path and every
 * key must match what the target screen reads; a mismatch still compiles and only shows up as a
 * missing value there.
 */
object AppRouter {
    // Navigate to CertainHeadActivity
    fun navigateToCertainHead() {
        ARouter.getInstance().build("/mine/CertainHeadActivity").navigation()
    }

    // Navigate to AboutUsActivity
    fun navigateToAboutUs() {
        ARouter.getInstance().build("/mine/AboutUsActivity").navigation()
    }

    // Navigate to AddWordsActivity with parameters id and content
    fun navigateToAddWords(id: String, content: String) {
        ARouter.getInstance().build("/message/AddWordsActivity")
            .withString("id", id)
            .withString("content", content)
            .navigation()
    }

    // Navigate to AgentActivity
    fun navigateToAgent() {
        ARouter.getInstance().build("/mine/AgentActivity").navigation()
    }

    // Navigate to RucksackActivity
    fun navigateToRucksack() {
        ARouter.getInstance().build("/mine/RucksackActivity").navigation()
    }

    // Navigate to BindBeforeChargeActivity
    fun navigateToBindBeforeCharge() {
        ARouter.getInstance().build("/mine/BindBeforeChargeActivity").navigation()
    }

    // Navigate to BindAlipayActivity
    fun navigateToBindAlipay() {
        // This binding screen is routed under /splash/ rather than /mine/. The path must match the
        // target's registered path exactly.
        ARouter.getInstance().build("/splash/BindAlipayActivity").navigation()
    }

    // Navigate to BindPhoneActivity
    fun navigateToBindPhone() {
        ARouter.getInstance().build("/mine/BindPhoneActivity").navigation()
    }

    // Navigate to BlackListActivity
    fun navigateToBlackList() {
        ARouter.getInstance().build("/mine/BlackListActivity").navigation()
    }

    // Navigate to CertificationCenterActivity
    fun navigateToCertificationCenter() {
        ARouter.getInstance().build("/mine/CertificationCenterActivity").navigation()
    }

    // Navigate to CertifiedConsultantActivity
    fun navigateToCertifiedConsultant() {
        ARouter.getInstance().build("/mine/CertifiedConsultantActivity").navigation()
    }

    // Navigate to ChargeSettingActivity
    fun navigateToChargeSetting() {
        ARouter.getInstance().build("/mine/ChargeSettingActivity").navigation()
    }

    // Navigate to ConversationSettingActivity with parameters USER_ID, name, avatar, remark_name, is_black, in_visible
    fun navigateToConversationSetting(
        targetId: String,
        name: String,
        avatar: String,
        remarkName: String,
        isBlack: Int,
        inVisible: Int
    ) {
        // targetId travels under the key USER_ID, the same key that PersonCenterActivity and
        // ReportActivity receive a user id under.
        ARouter.getInstance().build("/message/ConversationSettingActivity")
            .withString("USER_ID", targetId)
            .withString("name", name)
            .withString("avatar", avatar)
            .withString("remark_name", remarkName)
            .withInt("is_black", isBlack)
            .withInt("in_visible", inVisible)
            .navigation()
    }

    // Navigate to ComplementInfoActivity with parameter invite_code
    fun navigateToComplementInfo(inviteCode: String?) {
        // inviteCode may be null and is passed through unchanged, so this screen must cope with
        // having no invite code.
        ARouter.getInstance().build("/login/ComplementInfoActivity")
            .withString("invite_code", inviteCode)
            .navigation()
    }

    // Navigate to DynamicDetailActivity with parameter item
    fun navigateToDynamicDetail(item: DynamicListBean) {
        // withParcelable requires DynamicListBean to stay Parcelable. Only what it writes to the
        // parcel reaches the detail screen.
        ARouter.getInstance().build("/circle/DynamicDetailActivity")
            .withParcelable("item", item)
            .navigation()
    }

    // Navigate to DynamicNoticeActivity
    fun navigateToDynamicNotice() {
        ARouter.getInstance().build("/circle/DynamicNoticeActivity").navigation()
    }

    // Navigate to EditUserInfoActivity
    fun navigateToEditUserInfo() {
        ARouter.getInstance().build("/mine/EditUserInfoActivity").navigation()
    }

    // Navigate to EditSignActivity with parameters intro and requestCode
    fun navigateToEditSign(context: Activity, intro: String) {
        // Opens for a result under request code 1, the same code navigateToUpdateNick uses, so an
        // Activity that launches both cannot tell the two results apart by code alone.
        ARouter.getInstance().build("/mine/EditSignActivity")
            .withString("intro", intro)
            .navigation(context, 1)
    }

    // Navigate to ExpendDetailActivity
    fun navigateToExpendDetail() {
        ARouter.getInstance().build("/mine/ExpendDetailActivity").navigation()
    }

    // Navigate to HeartBeatActivity
    fun navigateToHeartBeat() {
        ARouter.getInstance().build("/mine/HeartBeatActivity").navigation()
    }

    // Navigate to H5Activity with parameters load_web_url and has_title
    fun navigateToDefaultH5() {
        // Goes through the H5Activity route, not WebActivity, with has_title fixed at 0.
        navigateToH5(ProtocolUrls.getPrivacyUrl(), 0)
    }

    // Navigate to FaceBeautyActivity
    fun navigateToFaceBeauty() {
        ARouter.getInstance().build("/mine/FaceBeautyActivity").navigation()
    }

    // Navigate to H5Activity with parameters load_web_url and has_title
    fun navigateToH5(loadUrl: String, hasTitle: Int = 0) {
        // Shares its extra keys with navigateToWeb and differs only in the route, so both screens
        // read load_web_url and has_title.
        ARouter.getInstance().build("/web/H5Activity")
            .withString("load_web_url", loadUrl)
            .withInt("has_title", hasTitle)
            .navigation()
    }

    // Navigate to IncomeAndExpendDetailsActivity with parameters type
    fun navigateToIncomeAndExpendDetails(type: Int) {
        // type is forwarded as a raw Int. Its allowed values are whatever
        // IncomeAndExpendDetailsActivity handles.
        ARouter.getInstance().build("/mine/IncomeAndExpendDetailsActivity")
            .withInt("type", type)
            .navigation()
    }

    // Navigate to ImagePhotoActivity
    fun navigateToImagePhoto() {
        ARouter.getInstance().build("/mine/ImagePhotoActivity").navigation()
    }

    // Navigate to LevelInformationActivity with parameters headUrlSelf, headUrlOther, and level
    fun navigateToLevelInformation(headUrlSelf: String, headUrlOther: String, level: Int) {
        // Avatars go as headUrlSelf and headUrlOther here but as mineHeadUrl and otherHeadUrl for
        // LoverZoneActivity. Each screen reads its own key names.
        ARouter.getInstance().build("/message/LevelInformationActivity")
            .withString("headUrlSelf", headUrlSelf)
            .withString("headUrlOther", headUrlOther)
            .withInt("level", level)
            .navigation()
    }

    // Navigate to LoginByPhoneActivity with parameter invite_code
    fun navigateToLoginByPhone(inviteCode: String?) {
        // inviteCode may be null and is passed through unchanged, as for the other login routes.
        ARouter.getInstance().build("/login/LoginByPhoneActivity")
            .withString("invite_code", inviteCode)
            .navigation()
    }

    // Navigate to LikeMineActivity
    fun navigateToLikeMine() {
        ARouter.getInstance().build("/mine/LikeMineActivity").navigation()
    }

    // Navigate to LoginOutReasonActivity
    fun navigateToLoginOutReason() {
        ARouter.getInstance().build("/mine/LoginOutReasonActivity").navigation()
    }

    // Navigate to LoginOutTipActivity
    fun navigateToLoginOutTip() {
        ARouter.getInstance().build("/mine/LoginOutTipActivity").navigation()
    }

    // Navigate to PersonCenterActivity with parameter USER_ID
    fun navigateToPersonCenter(userId: String?) {
        // userId may be null and is forwarded as is under USER_ID.
        ARouter.getInstance().build("/mine/PersonCenterActivity")
            .withString("USER_ID", userId)
            .navigation()
    }

    // Navigate to MaleFeeSettingActivity
    fun navigateToMaleFeeSetting() {
        ARouter.getInstance().build("/mine/MaleFeeSettingActivity").navigation()
    }

    // Navigate to LoginQuickActivity with parameter invite_code
    fun navigateToLoginQuick(inviteCode: String?) {
        // inviteCode may be null and is passed through unchanged, as for the other login routes.
        ARouter.getInstance().build("/login/LoginQuickActivity")
            .withString("invite_code", inviteCode)
            .navigation()
    }

    // Navigate to LoverZoneActivity with parameters uid, mineHeadUrl, otherHeadUrl, and level
    fun navigateToLoverZone(uid: String, level: Int, mineHeadUrl: String, otherHeadUrl: String) {
        // Parameter order (uid, level, then own and other avatar URLs) differs from
        // navigateToLevelInformation. The two URL strings sit side by side, so swapping them still
        // compiles.
        ARouter.getInstance().build("/message/LoverZoneActivity")
            .withString("uid", uid)
            .withString("mineHeadUrl", mineHeadUrl)
            .withString("otherHeadUrl", otherHeadUrl)
            .withInt("level", level)
            .navigation()
    }

    // Navigate to MainActivity
    fun navigateToMain() {
        ARouter.getInstance().build("/home/MainActivity").navigation()
    }

    // Navigate to MineLikeActivity
    fun navigateToMineLike() {
        ARouter.getInstance().build("/mine/MineLikeActivity").navigation()
    }

    // Navigate to MyReportDetailActivity with parameter report_id
    fun navigateToMyReportDetail(reportId: Int) {
        // report_id is sent as an Int, while user ids elsewhere in this object go as strings.
        ARouter.getInstance().build("/mine/MyReportDetailActivity")
            .withInt("report_id", reportId)
            .navigation()
    }

    // Navigate to NoticeSettingActivity
    fun navigateToNoticeSetting() {
        ARouter.getInstance().build("/mine/NoticeSettingActivity").navigation()
    }

    // Navigate to MyTaskCenterActivity
    fun navigateToMyTaskCenter() {
        ARouter.getInstance().build("/mine/MyTaskCenterActivity").navigation()
    }

    // Navigate to OtherReportDetailActivity with parameter report_id
    fun navigateToOtherReportDetail(reportId: Int) {
        ARouter.getInstance().build("/mine/OtherReportDetailActivity")
            .withInt("report_id", reportId)
            .navigation()
    }

    // Navigate to RechargeSuccessActivity
    fun navigateToRechargeSuccess() {
        ARouter.getInstance().build("/mine/RechargeSuccessActivity").navigation()
    }

    // Navigate to RealCertificationActivity
    fun navigateToRealCertification() {
        ARouter.getInstance().build("/mine/RealCertificationActivity").navigation()
    }

    // Navigate to PrivacySettingActivity
    fun navigateToPrivacySetting() {
        ARouter.getInstance().build("/mine/PrivacySettingActivity").navigation()
    }

    // Navigate to PopDataActivity
    fun navigateToPopData() {
        ARouter.getInstance().build("/mine/PopDataActivity").navigation()
    }

    // Navigate to PublishActivity
    fun navigateToPublish() {
        ARouter.getInstance().build("/circle/PublishActivity").navigation()
    }

    // Navigate to RechargeCoinsActivity
    fun navigateToRechargeCoins() {
        ARouter.getInstance().build("/mine/RechargeCoinsActivity").navigation()
    }

    // Navigate to ReportActivity with parameter USER_ID
    fun navigateToReport(userId: String) {
        ARouter.getInstance().build("/mine/ReportActivity")
            .withString("USER_ID", userId)
            .navigation()
    }

    // Navigate to ReportCenterActivity
    fun navigateToReportCenter() {
        ARouter.getInstance().build("/mine/ReportCenterActivity").navigation()
    }

    // Navigate to SearchActivity
    fun navigateToSearch() {
        ARouter.getInstance().build("/home/SearchActivity").navigation()
    }

    // Navigate to SeeMineActivity
    fun navigateToSeeMine() {
        ARouter.getInstance().build("/mine/SeeMineActivity").navigation()
    }

    // Navigate to SetAgentPwdActivity with parameter isClose
    fun navigateToSetAgentPwd(isClose: Boolean) {
        ARouter.getInstance().build("/mine/SetAgentPwdActivity")
            .withBoolean("isClose", isClose)
            .navigation()
    }

    // Navigate to SetAgentPwdTwoActivity with parameter pwd
    fun navigateToSetAgentPwdTwo(pwd: String) {
        ARouter.getInstance().build("/mine/SetAgentPwdTwoActivity")
            .withString("pwd", pwd)
            .navigation()
    }

    // Navigate to SettingActivity
    fun navigateToSetting() {
        ARouter.getInstance().build("/mine/SettingActivity").navigation()
    }

    // Navigate to ShowImageActivity with parameters position, picUrls, and uid
    fun navigateToShowImage(position: Int, list: ArrayList<String>, uid: String?) {
        // uid may be null. The image URLs go under picUrls as a string array list, with position
        // sent alongside.
        ARouter.getInstance().build("/mine/ShowImageActivity")
            .withInt("position", position)
            .withStringArrayList("picUrls", list)
            .withString("uid", uid)
            .navigation()
    }

    // Navigate to SplashActivity
    fun navigateToSplash() {
        ARouter.getInstance().build("/splash/SplashActivity").navigation()
    }

    // Navigate to SupplyBindRecordActivity
    fun navigateToSupplyBindRecord() {
        ARouter.getInstance().build("/mine/SupplyBindRecordActivity").navigation()
    }

    // Navigate to SupplyBindActivity
    fun navigateToSupplyBind() {
        ARouter.getInstance().build("/mine/SupplyBindActivity").navigation()
    }

    // Navigate to UpdateNickActivity with parameters nick, remark, and USER_ID
    fun navigateToUpdateNick(context: Activity, nick: String, remark: Boolean = false, userId: String? = null) {
        // The result comes back to context under request code 1. remark and userId default to
        // false and null, so a plain nickname edit sends no user id.
        ARouter.getInstance().build("/mine/UpdateNickActivity")
            .withString("nick", nick)
            .withBoolean("remark", remark)
            .withString("USER_ID", userId)
            .navigation(context, 1)
    }

    // Navigate to RecordVoiceGreetActivity with parameters audio, isUpdate, and audioId
    fun navigateToRecordVoiceGreet(context: Activity, audio: Boolean = false, isUpdate: Boolean = false, audioId: String = "") {
        // The result comes back to context under request code 272, which the caller's result
        // handling must check for. audioId defaults to an empty string, not null.
        ARouter.getInstance().build("/mine/RecordVoiceGreetActivity")
            .withBoolean("audio", audio)
            .withBoolean("isUpdate", isUpdate)
            .withString("audioId", audioId)
            .navigation(context, 272)
    }

    // Navigate to VideoDynamicDetailActivity with parameters item, list, and page
    fun navigateToVideoDynamicDetail(item: DynamicListBean, list: ArrayList<DynamicListBean>, page: Int) {
        // The whole list is written into the launch extras as Parcelables. Extras are bounded by
        // the Binder transaction size, so a very long list can fail to open the screen.
        ARouter.getInstance().build("/circle/VideoDynamicDetailActivity")
            .withParcelable("item", item)
            .withParcelableArrayList("list", list)
            .withInt("page", page)
            .navigation()
    }

    // Navigate to VideoDynamicDetailActivity with parameter uid
    fun navigateToVideoDynamicDetailByUid(uid: String) {
        // Same route as navigateToVideoDynamicDetail but with only uid and no item. The screen
        // must work out which entry form it was given from the extras present.
        ARouter.getInstance().build("/circle/VideoDynamicDetailActivity")
            .withString("uid", uid)
            .navigation()
    }

    // Navigate to VideoRecommendDetailActivity with parameters item, list, label, and page
    fun navigateToVideoRecommendDetail(item: VideoListBean, list: ArrayList<VideoListBean>, label: String?, page: Int) {
        // label may be null. The item and list travel as Parcelables, so VideoListBean must stay
        // Parcelable.
        ARouter.getInstance().build("/home/VideoRecommendDetailActivity")
            .withParcelable("item", item)
            .withParcelableArrayList("list", list)
            .withString("label", label)
            .withInt("page", page)
            .navigation()
    }

    // Navigate to WealthCharmLevelActivity with parameter type
    fun navigateToWealthCharmLevel(type: Int) {
        // type is forwarded as a raw Int. Its allowed values are whatever WealthCharmLevelActivity
        // handles.
        ARouter.getInstance().build("/mine/WealthCharmLevelActivity")
            .withInt("type", type)
            .navigation()
    }

    // Navigate to ExploreLabelsActivity
    fun navigateToExploreLabels() {
        ARouter.getInstance().build("/home/ExploreLabelsActivity").navigation()
    }

    // Navigate to WebActivity with parameters load_web_url and has_title
    fun navigateToWeb(loadUrl: String, hasTitle: Int = 0) {
        // Same keys and defaults as navigateToH5, routed to WebActivity instead.
        ARouter.getInstance().build("/web/WebActivity")
            .withString("load_web_url", loadUrl)
            .withInt("has_title", hasTitle)
            .navigation()
    }

    // Navigate to UploadVideoActivity
    fun navigateToUploadVideo() {
        ARouter.getInstance().build("/mine/UploadVideoActivity").navigation()
    }

    // Navigate to VideoDynamicDetailActivity with parameters item and single
    fun navigateToVideoDynamicDetailSingle(item: DynamicListBean) {
        // Third way into this route: one item with single set to true, and no list or page.
        ARouter.getInstance().build("/circle/VideoDynamicDetailActivity")
            .withParcelable("item", item)
            .withBoolean("single", true)
            .navigation()
    }
}
