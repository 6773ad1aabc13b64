package app.common

import cn.udesk.UdeskSDKManager
import cn.udesk.config.UdeskConfig
import com.tahxzy.cdniacda.R
import base.BaseApp
import user.UserManager

object UdeskHelper {
    /**
     * 调用客服系统
     */
    fun startChat() {
        val data = UserSpHelper.getUserData()
        if (data != null) {
            val uid = UserManager.getUserId()
            val userToken = if (uid.isEmpty()) { System.currentTimeMillis().toString() } else { uid }
            val chatToken = userToken + "_tangai"
            val map: MutableMap<String, String> = HashMap()
            map["sdk_token"] = chatToken
            map["nick_name"] = if (data.name != null) data.name!! else ""
            map["description"] = "糖爱APP-安卓版本1.3.0.3-vivo-1103"//描述内容
            map["customer_token"] = chatToken

            //自定义+表单
            val buillder = UdeskConfig.Builder()
            buillder.setUdeskbackArrowIconResId(R.drawable.icon_base_back)//设置返回键
            buillder.setUsecamera(true)
            buillder.setUsephoto(true)
            buillder.setUseEmotion(true)
            buillder.setUseMore(true)
            buillder.setDefaultUserInfo(map)
            buillder.setUserForm(true)
            buillder.setUsefile(true)
            buillder.setCustomerUrl(data.headUrl)
            buillder.isShowCustomerNickname(true)
            buillder.isShowCustomerHead(true)

            var maps: MutableMap<String, String>? = HashMap()
            maps!!["TextField_23817"] = chatToken
            buillder.setDefinedUserTextField(maps)
            UdeskSDKManager.getInstance().entryChat(BaseApp.getContext(), buillder.build(), chatToken)
        }
    }
}
