/*
 * Stores and reads the logged-in user's session values through blankj's SPStaticUtils, and reads
 * status integers saved under keys that UserSpHelper supplies.
 */
package user

import app.common.UserSpHelper
import com.blankj.utilcode.util.SPStaticUtils

/**
 * 当前登录用户的会话：token、用户ID、签名密钥，以及 UserSpHelper 保存的会员与认证状态
 */
object UserManager {
    private const val tokenKey = "token"
    private const val userIdKey = "user_id"
    private const val signKeyKey = "sign_key"
    private const val fcmTokenKey = "fcm_token"

    /**
     * A value never stored reads as an empty string.
     */
    @JvmStatic
    fun getToken(): String = SPStaticUtils.getString(tokenKey, "")

    @JvmStatic
    fun setToken(token: String) = SPStaticUtils.put(tokenKey, token)

    @JvmStatic
    fun getUserId(): String = SPStaticUtils.getString(userIdKey, "")

    @JvmStatic
    fun setUserId(userId: String) = SPStaticUtils.put(userIdKey, userId)

    @JvmStatic
    fun getSignKey(): String = SPStaticUtils.getString(signKeyKey, "")

    @JvmStatic
    fun setSignKey(signKey: String) = SPStaticUtils.put(signKeyKey, signKey)

    @JvmStatic
    fun setFcmToken(token: String) = SPStaticUtils.put(fcmTokenKey, token)

    /**
     * Needs both values: a saved token with no user id still counts as logged out.
     */
    @JvmStatic
    fun isLoggedIn(): Boolean = getToken().isNotEmpty() && getUserId().isNotEmpty()

    /** 实名认证 (IDStatus 1) */
    @JvmStatic
    fun isNameVerified(): Boolean = SPStaticUtils.getInt(UserSpHelper.getIdStatusKey(), 0) == 1

    /** 真人认证：0 未认证, 1 已认证, 2 审核中 (HumanStatus) */
    @JvmStatic
    fun getPersonVerifyStatus(): Int = SPStaticUtils.getInt(UserSpHelper.getHumanStatusKey(), 0)

    /**
     * Any nonzero stored value counts as bound, and the two membership checks below use the same
     * nonzero rule, while name verification needs exactly 1.
     */
    @JvmStatic
    fun isPhoneBound(): Boolean = SPStaticUtils.getInt(UserSpHelper.getBindPhoneKey(), 0) != 0

    @JvmStatic
    fun isVipMember(): Boolean = SPStaticUtils.getInt(UserSpHelper.getVipStateKey(), 0) != 0

    @JvmStatic
    fun isSvip(): Boolean = SPStaticUtils.getInt(UserSpHelper.getSuperVipStateKey(), 0) != 0
}
