/*
 * Opens the Udesk customer-service chat for the stored user, with camera, photos, emoji, files and
 * a user form allowed. It does nothing when no user data is saved.
 */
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
            // Uses the user id when there is one, otherwise the current time in milliseconds, so a
            // user without an id gets a new chat identity on each call. For example, id "42" gives
            // the token "42_tangai".
            val userToken = if (uid.isEmpty()) { System.currentTimeMillis().toString() } else { uid }
            val chatToken = userToken + "_tangai"
            val map: MutableMap<String, String> = HashMap()
            map["sdk_token"] = chatToken
            map["nick_name"] = if (data.name != null) data.name!! else ""
            map["description"] = "糖爱APP-安卓版本1.3.0.3-vivo-1103"//描述内容
            map["customer_token"] = chatToken

            //自定义+表单
            val builder = UdeskConfig.Builder()
            builder.setUdeskbackArrowIconResId(R.drawable.icon_base_back)//设置返回键
            builder.setUsecamera(true)
            builder.setUsephoto(true)
            builder.setUseEmotion(true)
            builder.setUseMore(true)
            builder.setDefaultUserInfo(map)
            builder.setUserForm(true)
            builder.setUsefile(true)
            builder.setCustomerUrl(data.headUrl)
            builder.isShowCustomerNickname(true)
            builder.isShowCustomerHead(true)

            var maps: MutableMap<String, String>? = HashMap()
            // The same token also fills this custom text field and names the chat in entryChat,
            // matching sdk_token and customer_token above.
            maps!!["TextField_23817"] = chatToken
            builder.setDefinedUserTextField(maps)
            UdeskSDKManager.getInstance().entryChat(BaseApp.getContext(), builder.build(), chatToken)
        }
    }
}
