/*
 * Stores and loads the signed-in user's profile, along with assorted app flags, in
 * SharedPreferences through the utilcode SP helpers. Profile data comes in either from a server
 * JSON through updateUserFromJson or as a whole UserData through saveUserData, and goes out as a
 * UserData from getUserData. All three paths use the same key constants, so they read and write
 * the same slots. updateUserFromJson also posts EventBus events and refreshes the Rong IM user
 * cache so that screens pick up changes. Many flags are scoped by the current user id from
 * UserManager, and the daily flags compare a stored date against today's; the rest of the code
 * formats integer amounts as short decimal text.
 */
package app.common

import android.net.Uri
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.JsonUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ObjectUtils
import com.example.myapplication.mvvm.model.InfoUpdateEvent
import com.example.myapplication.mvvm.model.UserData
import com.example.myapplication.mvvm.model.UserOftenWordsBean
import com.example.myapplication.mvvm.model.event.UpdateAccountEvent
import eventbus.EventBusHelper
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imkit.utils.TimeUtils
import io.rong.imlib.model.UserInfo
import org.json.JSONObject
import reflect.GenericTypeToken
import user.UserManager

/**
 * 用户相关SharedPreferences帮助类
 *
 * 提供用户SP（SharedPreferences）读写方法
 */
object UserSpHelper {
    
    // MARK: - 全局配置
    private val uuidKey = "uuid"
    /**
     * Read with a default of true, so a fresh install reports a first open until
     * setFirstOpen(false) has been written.
     */
    private val firstOpenKey = "is_first_open"
    private val agreePlatformRuleKey = "agree_platform_rule"
    /**
     * Holds the value written by setServerTime; getServerTimeSeconds adds it to the device's
     * current epoch seconds rather than returning it alone.
     */
    private val serverTimeKey = "serverTime"
    
    // MARK: - 基本信息
    private val nameKey = "Name"
    /**
     * Like the other profile keys here, each string is both the preference key and the JSON field
     * name checked in updateUserFromJson, so renaming one changes the stored slot and also which
     * server field is picked up.
     */
    private val headUrlKey = "HeadUrl"
    private val sexKey = "Sex"
    private val ageKey = "Age"
    private val coverKey = "Cover"
    private val descKey = "Desc"
    private val maritalStatusKey = "MaritalStatus"
    private val heightKey = "Height"
    private val idStatusKey = "IDStatus"
    private val humanStatusKey = "HumanStatus"
    private val followedCntKey = "FollowedCnt"
    private val fansCntKey = "FansCnt"
    private val beVisitedCntKey = "BeVisitedCnt"
    private val beVisitedAddCntKey = "BeVisitedAddCnt"
    private val vipStateKey = "VipState"
    private val goldKey = "Gold"
    private val diamondKey = "Diamond"
    private val scoreKey = "Score"
    private val wealthKey = "Wealth"
    private val charmKey = "Charm"
    private val bindPhoneKey = "BindPhone"
    private val idCardNameKey = "IdCardName"
    private val alipayAccountKey = "AlipayAccount"
    private val audioDescKey = "AudioDesc"
    /**
     * The _verst keys hold ints: getUserData reads them with getInt and updateUserFromJson with
     * JsonUtils.getInt, and a change from JSON posts InfoUpdateEvent.
     */
    private val nameVerstKey = "Name_verst"
    private val headUrlVerstKey = "HeadUrl_verst"
    private val descVerstKey = "Desc_verst"
    private val audioDescVerstKey = "AudioDesc_verst"
    private val coverWaitKey = "Cover_wait"
    private val youngModelKey = "Young_model"
    /**
     * Written by saveVersionName; setVersionName does not use this key but the version text
     * itself.
     */
    private val versionNameKey = "version_name"
    private val showYoungModelKey = "show_young_model"  // 青少年模式介绍显示判断
    private val cityNameKey = "CityName"
    private val createTimeKey = "CreateTime"
    /**
     * Holds the flag read by isShowYoungModelFirst, kept apart from showYoungModelKey, so the two
     * flags change independently.
     */
    private val beautyEncodeKey = "beauty_encode"
    private val homeCityKey = "HomeCity"
    
    // MARK: - 隐身设置
    private val superVipStateKey = "SuperVipState"
    private val hideWealthKey = "HideWealth"
    private val hideCharmKey = "HideCharm"
    private val closeLocationKey = "CloseLocation"
    private val phone2Key = "Phone2"
    /**
     * Written by setBagDot and saveUserData and read into UserData.bagDot by getUserData;
     * updateUserFromJson never touches it.
     */
    private val bagDotKey = "BagDot"
    
    // MARK: - 咨询师相关
    private val counselorStatusKey = "CounselorStatus"
    private val counselorVerifyKey = "CounselorVerify"

    /**
     * Labels and Langs are declared var, unlike the other keys, yet every read and write below
     * uses them the same way.
     */
    private var labelsKey = "Labels"
    private var langsKey = "Langs"

    /**
     * This getter and the other key getters below hand out the raw key strings, so other code can
     * read or match the same preference slot without repeating the text.
     */
    fun getCounselorStatusKey(): String = counselorStatusKey
    
    // MARK: - Getter 方法
    
    /**
     * 获取 UUID
     */
    fun getUuid(): String = SPUtils.getInstance().getString(uuidKey, "")
    
    /**
     * 设置 UUID
     */
    fun setUuid(uuid: String?) {
        // Passing null stores no string, because SharedPreferences treats a null string as
        // removal, so getUuid then returns its empty default.
        SPUtils.getInstance().put(uuidKey, uuid)
    }
    
    /**
     * 获取是否第一次打开
     */
    fun isFirstOpen(): Boolean = SPUtils.getInstance().getBoolean(firstOpenKey, true)
    
    /**
     * 设置是否第一次打开
     */
    fun setFirstOpen(isFirst: Boolean) {
        // isFirstOpen defaults to true, so only an explicit false written here ends the first-open
        // state.
        SPUtils.getInstance().put(firstOpenKey, isFirst)
    }
    
    /**
     * 是否同意平台规则
     */
    fun isAgreePlatformRuleAccepted(): Boolean = SPUtils.getInstance().getBoolean(agreePlatformRuleKey, false)
    
    /**
     * 设置是否同意平台规则
     */
    fun setAgreePlatformRule(agree: Boolean) {
        // isAgreePlatformRuleAccepted defaults to false, so the rule counts as accepted only after
        // true is written here.
        SPUtils.getInstance().put(agreePlatformRuleKey, agree)
    }
    
    /**
     * 获取服务器时间
     */
    fun getServerTimeSeconds(): Long = SPUtils.getInstance().getLong(serverTimeKey, 0L) + System.currentTimeMillis() / 1000
    
    /**
     * 设置服务器时间
     */
    fun setServerTime(time: Long) {
        // getServerTimeSeconds returns this stored value plus the device's epoch seconds, so the
        // value acts as an offset: storing 30 while the device reads 1000 seconds gives 1030. If
        // nothing is stored, the offset is 0 and the plain device time comes back.
        SPUtils.getInstance().put(serverTimeKey, time)
    }
    
    // MARK: - 基本信息 KEY
    
    fun getNameKey(): String = nameKey
    
    fun getHeadUrlKey(): String = headUrlKey
    
    fun getSexKey(): String = sexKey
    
    fun getAgeKey(): String = ageKey
    
    fun getCoverKey(): String = coverKey
    
    fun getDescKey(): String = descKey
    
    fun getMaritalStatusKey(): String = maritalStatusKey
    
    fun getHeightKey(): String = heightKey
    
    fun getIdStatusKey(): String = idStatusKey
    
    fun getHumanStatusKey(): String = humanStatusKey
    
    fun getBeVisitedCntKey(): String = beVisitedCntKey
    
    /**
     * 获取 VIP 状态 KEY
     */
    fun getVipStateKey(): String = vipStateKey
    
    fun getWealthKey(): String = wealthKey
    
    fun getCharmKey(): String = charmKey
    
    fun getBindPhoneKey(): String = bindPhoneKey
    
    fun getIdCardNameKey(): String = idCardNameKey
    
    fun getHeadUrlVerstKey(): String = headUrlVerstKey

    fun getNameVerstKey(): String = nameVerstKey
    
    fun getCoverWaitKey(): String = coverWaitKey
    /**
     * 获取青少年模式弹窗是否需要显示
     * 
     * @return true 表示需要显示弹窗，false 表示不需要显示
     */
    fun isShowYoungModel(): Boolean {
        // Defaults to true, so the dialog counts as due until setYoungModelShown(false) is
        // written.
        return SPUtils.getInstance().getBoolean(showYoungModelKey, true)
    }
    
    /**
     * 设置青少年模式弹窗是否需要显示
     * 
     * @param showYoungModel true 表示需要显示弹窗，false 表示不需要显示
     */
    fun setYoungModelShown(showYoungModel: Boolean) {
        SPUtils.getInstance().put(showYoungModelKey, showYoungModel)
    }
    
    /**
     * 获取青少年模式首次显示标志（默认 true）
     */
    fun isShowYoungModelFirst(): Boolean = SPStaticUtils.getBoolean(beautyEncodeKey, true)
    
    /**
     * 设置青少年模式首次显示标志
     */
    fun setYoungModelSettingShown(show: Boolean) {
        // Written under beautyEncodeKey, the same slot that isShowYoungModelFirst reads with a
        // default of true.
        SPStaticUtils.put(beautyEncodeKey, show)
    }
    
    fun getYoungModelKey(): String = youngModelKey
    
    /**
     * Returns the fixed fallback string when saveVersionName has never written a value.
     */
    fun getVersionName(): String = SPStaticUtils.getString(versionNameKey, "1.3.0.3")

    /**
     * 保存版本名
     */
    fun saveVersionName(versionName: String?) {
        // A null versionName stores no string, so getVersionName then falls back to its default.
        SPStaticUtils.put(versionNameKey, versionName)
    }

    /**
     * Uses the version text itself as the preference key, with the value true, apart from the
     * version_name slot; for example, setVersionName("2.0") writes key "2.0", and
     * isVersionNameStored("2.0") then returns true.
     */
    fun setVersionName(versionName: String) {
        SPStaticUtils.put(versionName, true)
    }
    /**
     * Returns false for any version string never passed to setVersionName.
     */
    fun isVersionNameStored(versionName: String) = SPStaticUtils.getBoolean(versionName, false)
    
    fun getHomeCityKey(): String = homeCityKey
    
    fun getSuperVipStateKey(): String = superVipStateKey
    
    fun getHideWealthKey(): String = hideWealthKey
    
    fun getHideCharmKey(): String = hideCharmKey
    
    fun getCloseLocationKey(): String = closeLocationKey
    
    fun getPhone2Key(): String = phone2Key

    fun getCounselorVerifyKey(): String = counselorVerifyKey

    fun getLabelsKey(): String = labelsKey

    fun getLangsKey(): String = langsKey

    /**
     * 从SP读取完整用户信息
     */
    fun getUserData(): UserData {
        // Builds a fresh UserData on each call from the stored slots. A key never written yields
        // its default: "0" for sex and age, 0 for the ints and createTime, and empty text for the
        // other strings. saveUserData writes an empty string for a null sex or age, so the "0"
        // default shows up only when the key was never saved at all.
        val data = UserData()
        val name = SPStaticUtils.getString(nameKey, "")
        val headUrl = SPStaticUtils.getString(headUrlKey, "")
        val sex = SPStaticUtils.getString(sexKey, "0")
        val age = SPStaticUtils.getString(ageKey, "0")
        val cover = SPStaticUtils.getString(coverKey, "")
        val desc = SPStaticUtils.getString(descKey, "")
        val maritalStatus = SPStaticUtils.getString(maritalStatusKey, "")
        val height = SPStaticUtils.getString(heightKey, "")
        val idStatus = SPStaticUtils.getInt(idStatusKey, 0)
        val humanStatus = SPStaticUtils.getInt(humanStatusKey, 0)
        val followedCnt = SPStaticUtils.getInt(followedCntKey, 0)
        val fansCnt = SPStaticUtils.getInt(fansCntKey, 0)
        val beVisitedCnt = SPStaticUtils.getInt(beVisitedCntKey, 0)
        val beVisitedAddCnt = SPStaticUtils.getInt(beVisitedAddCntKey, 0)
        val vipState = SPStaticUtils.getInt(vipStateKey, 0)
        val gold = SPStaticUtils.getInt(goldKey, 0)
        val diamond = SPStaticUtils.getInt(diamondKey, 0)
        val score = SPStaticUtils.getInt(scoreKey, 0)
        val wealth = SPStaticUtils.getInt(wealthKey, 0)
        val charm = SPStaticUtils.getInt(charmKey, 0)
        val bindPhone = SPStaticUtils.getInt(bindPhoneKey, 0)
        val idCardName = SPStaticUtils.getString(idCardNameKey, "")
        val alipayAccount = SPStaticUtils.getString(alipayAccountKey, "")
        val audioDesc = SPStaticUtils.getString(audioDescKey, "")
        val nameVerst = SPStaticUtils.getInt(nameVerstKey, 0)
        val headUrlVerst = SPStaticUtils.getInt(headUrlVerstKey, 0)
        val descVerst = SPStaticUtils.getInt(descVerstKey, 0)
        val audioDescVerst = SPStaticUtils.getInt(audioDescVerstKey, 0)
        val coverWait = SPStaticUtils.getString(coverWaitKey, "")
        val youngModel = SPStaticUtils.getInt(youngModelKey, 0)
        val cityName = SPStaticUtils.getString(cityNameKey, "")
        // createTime is the only profile field stored as a long, so it is read with getLong to
        // match the write in saveUserData.
        val createTime = SPStaticUtils.getLong(createTimeKey, 0L)
        val superVipState = SPStaticUtils.getInt(superVipStateKey, 0)
        val hideWealth = SPStaticUtils.getInt(hideWealthKey, 0)
        val hideCharm = SPStaticUtils.getInt(hideCharmKey, 0)
        val homeCity = SPStaticUtils.getString(homeCityKey, "")
        val phone2 = SPStaticUtils.getString(phone2Key, "")
        val closeLocation = SPStaticUtils.getInt(closeLocationKey, 0)
        val counselorStatus = SPStaticUtils.getInt(counselorStatusKey, 0)
        val counselorVerify = SPStaticUtils.getInt(counselorVerifyKey, 0)
        val labels = SPStaticUtils.getString(labelsKey, "")
        val langs = SPStaticUtils.getString(langsKey, "")
        data.name = name
        data.headUrl = headUrl
        data.sex = sex
        data.age = age
        data.cover = cover
        data.desc = desc
        data.maritalStatus = maritalStatus
        data.height = height
        data.IDStatus = idStatus
        data.humanStatus = humanStatus
        data.followedCnt = followedCnt
        data.fansCnt = fansCnt
        data.beVisitedCnt = beVisitedCnt
        data.beVisitedAddCnt = beVisitedAddCnt
        data.vipState = vipState
        data.gold = gold
        data.diamond = diamond
        data.score = score
        data.wealth = wealth
        data.charm = charm
        data.bindPhone = bindPhone
        data.idCardName = idCardName
        data.alipayAccount = alipayAccount
        data.audioDesc = audioDesc
        data.name_verst = nameVerst
        data.headUrl_verst = headUrlVerst
        data.desc_verst = descVerst
        data.audioDesc_verst = audioDescVerst
        data.cover_wait = coverWait
        data.young_model = youngModel
        data.cityName = cityName
        data.createTime = createTime
        data.superVipState = superVipState
        data.hideWealth = hideWealth
        data.hideCharm = hideCharm
        data.homeCity = homeCity
        data.closeLocation = closeLocation
        data.phone2 = phone2
        data.counselorStatus = counselorStatus
        data.counselorVerify = counselorVerify
        data.labels = labels
        data.langs = langs
        data.bagDot = SPStaticUtils.getInt(bagDotKey, 0)
        return data
    }

    // MARK: - 解析用户信息
    
    fun updateUserFromJson(jsonObject: JSONObject) {
        // Each block runs only when the JSON carries that key, so a partial payload updates just
        // the fields it names and leaves the rest as stored. Many blocks post their own
        // InfoUpdateEvent, so a payload with several such fields posts several events in a row.
        if (jsonObject.has(nameKey)) {
            val name = JsonUtils.getString(jsonObject, nameKey)
            SPStaticUtils.put(nameKey, name)
            EventBusHelper.getInstance().post(InfoUpdateEvent())
        }
        // This block runs after the Name block, so when one payload carries both, the IM cache
        // below gets the new name, read back from storage, together with the new avatar.
        if (jsonObject.has(headUrlKey)) {
            val headUrl = JsonUtils.getString(jsonObject, headUrlKey)
            SPStaticUtils.put(headUrlKey, headUrl)
            EventBusHelper.getInstance().post(InfoUpdateEvent())
            // Rebuilds the Rong IM user record for the current user id from the stored name and
            // the new head URL. A name change without a HeadUrl field does not reach this refresh.
            val userInfo = UserInfo(UserManager.getUserId(),
                SPStaticUtils.getString(nameKey),
                Uri.parse(headUrl))
            RongUserInfoManager.getInstance().refreshUserInfoCache(userInfo)
        }
        // Sex and age are stored without posting any event, unlike most of the neighbouring
        // profile fields.
        if (jsonObject.has(sexKey)) {
            val sex = JsonUtils.getString(jsonObject, sexKey)
            SPStaticUtils.put(sexKey, sex)
        }
        if (jsonObject.has(ageKey)) {
            val age = JsonUtils.getString(jsonObject, ageKey)
            SPStaticUtils.put(ageKey, age)
        }
        if (jsonObject.has(coverKey)) {
            val cover = JsonUtils.getString(jsonObject, coverKey)
            SPStaticUtils.put(coverKey, cover)
            EventBusHelper.getInstance().post(InfoUpdateEvent())
        }
        if (jsonObject.has(descKey)) {
            val desc = JsonUtils.getString(jsonObject, descKey)
            SPStaticUtils.put(descKey, desc)
            EventBusHelper.getInstance().post(InfoUpdateEvent())
        }
        if (jsonObject.has(maritalStatusKey)) {
            val maritalStatus = JsonUtils.getString(jsonObject, maritalStatusKey)
            SPStaticUtils.put(maritalStatusKey, maritalStatus)
            EventBusHelper.getInstance().post(InfoUpdateEvent())
        }
        if (jsonObject.has(heightKey)) {
            val height = JsonUtils.getString(jsonObject, heightKey)
            SPStaticUtils.put(heightKey, height)
            EventBusHelper.getInstance().post(InfoUpdateEvent())
        }
        if (jsonObject.has(idStatusKey)) {
            val idStatus = JsonUtils.getInt(jsonObject, idStatusKey)
            SPStaticUtils.put(idStatusKey, idStatus)
            EventBusHelper.getInstance().post(InfoUpdateEvent())
        }
        if (jsonObject.has(humanStatusKey)) {
            val humanStatus = JsonUtils.getInt(jsonObject, humanStatusKey)
            SPStaticUtils.put(humanStatusKey, humanStatus)
            EventBusHelper.getInstance().post(InfoUpdateEvent())
        }
        if (jsonObject.has(followedCntKey)) {
            val followedCnt = JsonUtils.getInt(jsonObject, followedCntKey)
            SPStaticUtils.put(followedCntKey, followedCnt)
            EventBusHelper.getInstance().post(InfoUpdateEvent())
        }
        if (jsonObject.has(fansCntKey)) {
            val fansCnt = JsonUtils.getInt(jsonObject, fansCntKey)
            SPStaticUtils.put(fansCntKey, fansCnt)
            EventBusHelper.getInstance().post(InfoUpdateEvent())
        }
        if (jsonObject.has(beVisitedCntKey)) {
            val beVisitedCnt = JsonUtils.getInt(jsonObject, beVisitedCntKey)
            SPStaticUtils.put(beVisitedCntKey, beVisitedCnt)
            EventBusHelper.getInstance().post(InfoUpdateEvent())
        }
        if (jsonObject.has(beVisitedAddCntKey)) {
            val beVisitedAddCnt = JsonUtils.getInt(jsonObject, beVisitedAddCntKey)
            SPStaticUtils.put(beVisitedAddCntKey, beVisitedAddCnt)
            EventBusHelper.getInstance().post(InfoUpdateEvent())
        }
        if (jsonObject.has(vipStateKey)) {
            val vipState = JsonUtils.getInt(jsonObject, vipStateKey)
            SPStaticUtils.put(vipStateKey, vipState)
            EventBusHelper.getInstance().post(InfoUpdateEvent())
        }
        if (jsonObject.has(goldKey)) {
            val gold = JsonUtils.getInt(jsonObject, goldKey)
            SPStaticUtils.put(goldKey, gold)
            // getGoldText runs after the put, so the event carries text built from the new value;
            // the first argument is 1 here, 2 for diamond and 3 for score below.
            EventBusHelper.getInstance().post(UpdateAccountEvent(1, getGoldText()))
        }
        if (jsonObject.has(diamondKey)) {
            val diamond = JsonUtils.getInt(jsonObject, diamondKey)
            SPStaticUtils.put(diamondKey, diamond)
            EventBusHelper.getInstance().post(UpdateAccountEvent(2, getDiamondText()))
        }
        if (jsonObject.has(scoreKey)) {
            val score = JsonUtils.getInt(jsonObject, scoreKey)
            SPStaticUtils.put(scoreKey, score)
            EventBusHelper.getInstance().post(UpdateAccountEvent(3, getScoreText()))
        }
        // Wealth, charm, bind-phone and ID-card name are stored with no event posted.
        if (jsonObject.has(wealthKey)) {
            val wealth = JsonUtils.getInt(jsonObject, wealthKey)
            SPStaticUtils.put(wealthKey, wealth)
        }
        if (jsonObject.has(charmKey)) {
            val charm = JsonUtils.getInt(jsonObject, charmKey)
            SPStaticUtils.put(charmKey, charm)
        }
        if (jsonObject.has(bindPhoneKey)) {
            val bindPhone = JsonUtils.getInt(jsonObject, bindPhoneKey)
            SPStaticUtils.put(bindPhoneKey, bindPhone)
        }
        if (jsonObject.has(idCardNameKey)) {
            val idCardName = JsonUtils.getString(jsonObject, idCardNameKey)
            SPStaticUtils.put(idCardNameKey, idCardName)
        }
        if (jsonObject.has(audioDescKey)) {
            val audioDesc = JsonUtils.getString(jsonObject, audioDescKey)
            SPStaticUtils.put(audioDescKey, audioDesc)
            EventBusHelper.getInstance().post(InfoUpdateEvent())
        }
        if (jsonObject.has(headUrlVerstKey)) {
            val headUrlVerst = JsonUtils.getInt(jsonObject, headUrlVerstKey)
            SPStaticUtils.put(headUrlVerstKey, headUrlVerst)
            EventBusHelper.getInstance().post(InfoUpdateEvent())
        }
        if (jsonObject.has(descVerstKey)) {
            val descVerst = JsonUtils.getInt(jsonObject, descVerstKey)
            SPStaticUtils.put(descVerstKey, descVerst)
            EventBusHelper.getInstance().post(InfoUpdateEvent())
        }
        if (jsonObject.has(audioDescVerstKey)) {
            val audioDescVerst = JsonUtils.getInt(jsonObject, audioDescVerstKey)
            SPStaticUtils.put(audioDescVerstKey, audioDescVerst)
            EventBusHelper.getInstance().post(InfoUpdateEvent())
        }
        if (jsonObject.has(nameVerstKey)) {
            val nameVerst = JsonUtils.getInt(jsonObject, nameVerstKey)
            SPStaticUtils.put(nameVerstKey, nameVerst)
            EventBusHelper.getInstance().post(InfoUpdateEvent())
        }
        if (jsonObject.has(coverWaitKey)) {
            val coverWait = JsonUtils.getString(jsonObject, coverWaitKey)
            SPStaticUtils.put(coverWaitKey, coverWait)
            EventBusHelper.getInstance().post(InfoUpdateEvent())
        }
        // youngModel is stored with no event posted.
        if (jsonObject.has(youngModelKey)) {
            val youngModel = JsonUtils.getInt(jsonObject, youngModelKey)
            SPStaticUtils.put(youngModelKey, youngModel)
        }
        if (jsonObject.has(cityNameKey)) {
            val cityName = JsonUtils.getString(jsonObject, cityNameKey)
            SPStaticUtils.put(cityNameKey, cityName)
            EventBusHelper.getInstance().post(InfoUpdateEvent())
        }
        if (jsonObject.has(superVipStateKey)) {
            val superVipState = JsonUtils.getInt(jsonObject, superVipStateKey)
            SPStaticUtils.put(superVipStateKey, superVipState)
            EventBusHelper.getInstance().post(InfoUpdateEvent())
        }
        // The two hide flags, phone2 and closeLocation are stored with no event posted.
        if (jsonObject.has(hideWealthKey)) {
            val hideWealth = JsonUtils.getInt(jsonObject, hideWealthKey)
            SPStaticUtils.put(hideWealthKey, hideWealth)
        }
        if (jsonObject.has(hideCharmKey)) {
            val hideCharm = JsonUtils.getInt(jsonObject, hideCharmKey)
            SPStaticUtils.put(hideCharmKey, hideCharm)
        }
        if (jsonObject.has(homeCityKey)) {
            val homeCity = JsonUtils.getString(jsonObject, homeCityKey)
            SPStaticUtils.put(homeCityKey, homeCity)
            EventBusHelper.getInstance().post(InfoUpdateEvent())
        }
        if (jsonObject.has(phone2Key)) {
            val phone2 = JsonUtils.getString(jsonObject, phone2Key)
            SPStaticUtils.put(phone2Key, phone2)
        }
        if (jsonObject.has(closeLocationKey)) {
            val closeLocation = JsonUtils.getInt(jsonObject, closeLocationKey)
            SPStaticUtils.put(closeLocationKey, closeLocation)
        }
        if (jsonObject.has(counselorStatusKey)) {
            val counselorStatus = JsonUtils.getInt(jsonObject, counselorStatusKey)
            SPStaticUtils.put(counselorStatusKey, counselorStatus)
            EventBusHelper.getInstance().post(InfoUpdateEvent())
        }
        if (jsonObject.has(counselorVerifyKey)) {
            val counselorVerify = JsonUtils.getInt(jsonObject, counselorVerifyKey)
            SPStaticUtils.put(counselorVerifyKey, counselorVerify)
            EventBusHelper.getInstance().post(InfoUpdateEvent())
        }
        if (jsonObject.has(labelsKey)) {
            val labels = JsonUtils.getString(jsonObject, labelsKey)
            SPStaticUtils.put(labelsKey, labels)
            EventBusHelper.getInstance().post(InfoUpdateEvent())
        }
        // No block reads AlipayAccount, CreateTime or BagDot, so those stored values change only
        // through saveUserData or setBagDot.
        if (jsonObject.has(langsKey)) {
            val langs = JsonUtils.getString(jsonObject, langsKey)
            SPStaticUtils.put(langsKey, langs)
            EventBusHelper.getInstance().post(InfoUpdateEvent())
        }
    }
    
    /**
     * Writes every field of the object in one pass and overwrites all stored profile values.
     * Unlike updateUserFromJson, it posts no events and leaves the IM user cache as it was.
     */
    fun saveUserData(userData: UserData?) {
        // A null argument returns before any write, leaving every stored field unchanged.
        if (userData == null) return
        
        // Null strings are stored as empty strings, so getUserData later returns "" for them
        // rather than its own per-key default; a null sex, for example, reads back as "", not "0".
        SPStaticUtils.put(nameKey, userData.name ?: "")
        SPStaticUtils.put(headUrlKey, userData.headUrl ?: "")
        SPStaticUtils.put(sexKey, userData.sex ?: "")
        SPStaticUtils.put(ageKey, userData.age ?: "")
        SPStaticUtils.put(coverKey, userData.cover ?: "")
        SPStaticUtils.put(descKey, userData.desc ?: "")
        SPStaticUtils.put(maritalStatusKey, userData.maritalStatus ?: "")
        SPStaticUtils.put(heightKey, userData.height ?: "")
        SPStaticUtils.put(idStatusKey, userData.IDStatus)
        SPStaticUtils.put(humanStatusKey, userData.humanStatus)
        SPStaticUtils.put(followedCntKey, userData.followedCnt)
        SPStaticUtils.put(fansCntKey, userData.fansCnt)
        SPStaticUtils.put(beVisitedCntKey, userData.beVisitedCnt)
        SPStaticUtils.put(beVisitedAddCntKey, userData.beVisitedAddCnt)
        SPStaticUtils.put(vipStateKey, userData.vipState)
        SPStaticUtils.put(goldKey, userData.gold)
        SPStaticUtils.put(diamondKey, userData.diamond)
        SPStaticUtils.put(scoreKey, userData.score)
        SPStaticUtils.put(wealthKey, userData.wealth)
        SPStaticUtils.put(charmKey, userData.charm)
        SPStaticUtils.put(bindPhoneKey, userData.bindPhone)
        SPStaticUtils.put(idCardNameKey, userData.idCardName ?: "")
        SPStaticUtils.put(alipayAccountKey, userData.alipayAccount ?: "")
        SPStaticUtils.put(audioDescKey, userData.audioDesc ?: "")
        SPStaticUtils.put(nameVerstKey, userData.name_verst)
        SPStaticUtils.put(headUrlVerstKey, userData.headUrl_verst)
        SPStaticUtils.put(descVerstKey, userData.desc_verst)
        SPStaticUtils.put(audioDescVerstKey, userData.audioDesc_verst)
        SPStaticUtils.put(coverWaitKey, userData.cover_wait ?: "")
        SPStaticUtils.put(youngModelKey, userData.young_model)
        SPStaticUtils.put(cityNameKey, userData.cityName ?: "")
        // Stored as a long, matching the getLong read in getUserData.
        SPStaticUtils.put(createTimeKey, userData.createTime)
        SPStaticUtils.put(superVipStateKey, userData.superVipState)
        SPStaticUtils.put(hideWealthKey, userData.hideWealth)
        SPStaticUtils.put(hideCharmKey, userData.hideCharm)
        SPStaticUtils.put(homeCityKey, userData.homeCity ?: "")
        SPStaticUtils.put(closeLocationKey, userData.closeLocation)
        SPStaticUtils.put(phone2Key, userData.phone2 ?: "")
        SPStaticUtils.put(counselorStatusKey, userData.counselorStatus)
        SPStaticUtils.put(counselorVerifyKey, userData.counselorVerify)
        SPStaticUtils.put(labelsKey, userData.labels ?: "")
        SPStaticUtils.put(langsKey, userData.langs ?: "")
        SPStaticUtils.put(bagDotKey, userData.bagDot)
    }

    /**
     * 保存背包红点（MainActivity 启动时取得），我的页打开时显示
     */
    fun setBagDot(bagDot: Int) = SPStaticUtils.put(bagDotKey, bagDot)

    // MARK: - 匹配相关方法

    /**
     * 判断是否为女用户首次匹配
     */
    fun isFemaleUserFirstPair(uid: String): Boolean {
        // The key embeds the uid passed in, not the current user id, so each uid has its own flag,
        // false until markFemaleUserFirstPair writes true.
        return SPStaticUtils.getBoolean("${uid}_female_user_first_pair", false)
    }

    /**
     * 标记女用户首次匹配
     */
    fun markFemaleUserFirstPair(uid: String) {
        SPStaticUtils.put("${uid}_female_user_first_pair", true)
    }

    /**
     * 获取匹配的用户ID
     */
    fun getMatched(): String {
        // The key is prefixed with the current user id from UserManager, so after switching
        // accounts this reads a different slot; an empty string means nothing has been stored for
        // that account.
        return SPStaticUtils.getString("${UserManager.getUserId()}_matched", "")
    }

    /**
     * 设置匹配的用户ID
     */
    fun setMatched(uid: String) {
        SPStaticUtils.put("${UserManager.getUserId()}_matched", uid)
    }

    /**
     * 判断是否为语音匹配
     */
    fun isVoicePair(uid: String): Boolean {
        // Unlike isVideoPair, this key carries only the partner uid and no current user id, so
        // every account on the device shares the same flag for that uid.
        return SPStaticUtils.getBoolean("voice_pair_$uid", false)
    }

    /**
     * 标记语音匹配
     */
    fun markVoicePair(uid: String) {
        SPStaticUtils.put("voice_pair_$uid", true)
    }

    /**
     * 判断是否为视频匹配
     */
    fun isVideoPair(uid: String): Boolean {
        // Keyed by both the current user id and the partner uid, so the flag belongs to that pair
        // of accounts; it defaults to false.
        return SPStaticUtils.getBoolean("${UserManager.getUserId()}_video_pair_$uid", false)
    }

    /**
     * 标记视频匹配
     */
    fun markVideoPair(uid: String) {
        SPStaticUtils.put("${UserManager.getUserId()}_video_pair_$uid", true)
    }

    /**
     * 获取匹配状态
     */
    fun isMatchStatus(): Boolean {
        // The key is the current user id followed by 's_match_status; it defaults to false until
        // setMatchStatus writes a value.
        return SPStaticUtils.getBoolean("${UserManager.getUserId()}'s_match_status", false)
    }

    /**
     * 设置匹配状态
     */
    fun setMatchStatus(status: Boolean) {
        SPStaticUtils.put("${UserManager.getUserId()}'s_match_status", status)
    }

    /**
     * 是否允许推荐（默认 true）
     */
    fun isCanRecommend(): Boolean {
        // Not scoped to a user id, so all accounts on the device share this setting; it defaults
        // to true.
        return SPStaticUtils.getBoolean("can_recommend", true)
    }

    /**
     * 设置是否允许推荐
     */
    fun setCanRecommend(canRecommend: Boolean) {
        SPStaticUtils.put("can_recommend", canRecommend)
    }

    // MARK: - 操作计数

    /**
     * 获取操作计数
     */
    fun getOpCount(): Int {
        // Calls the one-argument getInt, so an unset counter returns the library's own default
        // rather than a value chosen here.
        return SPUtils.getInstance().getInt("opcnt")
    }

    /**
     * 设置操作计数
     */
    fun setOpCount(count: Int) {
        SPUtils.getInstance().put("opcnt", count)
    }

    // MARK: - 常用语相关

    /**
     * 获取常用语列表
     */
    fun getOftenWords(): List<UserOftenWordsBean> {
        // The list is kept as one JSON array string per user id; a missing or empty string returns
        // an empty list without calling Gson.
        val jsonStr = SPStaticUtils.getString("${UserManager.getUserId()}_often_words", "")
        return if (ObjectUtils.isNotEmpty(jsonStr)) {
            // The anonymous subclass carries the full generic type to Gson, so the array is parsed
            // as a list of UserOftenWordsBean objects.
            val type = object : GenericTypeToken<List<UserOftenWordsBean>>() {}.type
            GsonUtils.fromJson(jsonStr, type)
        } else {
            emptyList()
        }
    }

    /**
     * 设置常用语列表
     */
    fun setOftenWords(words: ArrayList<UserOftenWordsBean>) {
        // Replaces the whole stored list. An empty list is written as an empty JSON array, which
        // is not an empty string, so getOftenWords parses it and returns an empty list.
        SPStaticUtils.put("${UserManager.getUserId()}_often_words", GsonUtils.toJson(words))
    }

    /**
     * 获取被拒绝的常用语列表
     */
    fun getRejectedOftenWords(): ArrayList<String> {
        // Uses the same per-user JSON storage as the often-words list, but holds plain strings; a
        // missing value yields a new empty ArrayList.
        val jsonStr = SPStaticUtils.getString("${UserManager.getUserId()}_rejected_often_words", "")
        return if (ObjectUtils.isNotEmpty(jsonStr)) {
            val type = object : GenericTypeToken<List<String>>() {}.type
            GsonUtils.fromJson(jsonStr, type)
        } else {
            ArrayList()
        }
    }

    /**
     * 设置被拒绝的常用语列表
     */
    fun setRejectedOftenWords(words: ArrayList<String>) {
        SPStaticUtils.put("${UserManager.getUserId()}_rejected_often_words", GsonUtils.toJson(words))
    }

    // MARK: - 展示标签相关

    /**
     * 判断是否展示过标签
     */
    fun isShowLabelsExplore(): Boolean {
        // A per-user flag that stays false until markShowLabelsExplore writes true for the current
        // user id.
        return SPStaticUtils.getBoolean("${UserManager.getUserId()}_show_labels_explore", false)
    }

    /**
     * 标记展示过标签
     */
    fun markShowLabelsExplore() {
        SPStaticUtils.put("${UserManager.getUserId()}_show_labels_explore", true)
    }

    // MARK: - 用户阅读协议时间

    /**
     * 获取用户阅读协议时间
     */
    fun getUserReadAgreementSecond(): Int {
        // Not scoped to a user id, so all accounts share it; returns 0 when never set.
        return SPStaticUtils.getInt("user_read_agreement_second", 0)
    }

    /**
     * 设置用户阅读协议时间
     */
    fun setUserReadAgreementSecond(second: Int) {
        SPStaticUtils.put("user_read_agreement_second", second)
    }

    // MARK: - 首次显示魅力/财富弹窗

    /**
     * 是否首次显示魅力弹窗
     */
    fun isFirstShowCharmDialog(): Boolean {
        // Defaults to true, so the dialog counts as first-time for each user id until
        // clearFirstShowCharmDialog writes false for that id.
        return SPStaticUtils.getBoolean("${UserManager.getUserId()}_first_show_charm_dialog", true)
    }

    /**
     * 清除首次显示魅力弹窗标志
     */
    fun clearFirstShowCharmDialog() {
        SPStaticUtils.put("${UserManager.getUserId()}_first_show_charm_dialog", false)
    }

    /**
     * 是否首次显示财富弹窗
     */
    fun isFirstShowWealthDialog(): Boolean {
        // Same per-user scheme as the charm flag, under its own key, cleared by
        // clearFirstShowWealthDialog.
        return SPStaticUtils.getBoolean("${UserManager.getUserId()}_first_show_wealth_dialog", true)
    }

    /**
     * 清除首次显示财富弹窗标志
     */
    fun clearFirstShowWealthDialog() {
        SPStaticUtils.put("${UserManager.getUserId()}_first_show_wealth_dialog", false)
    }

    // MARK: - 道具限时

    /**
     * 判断记录的道具限时日期是否为今天
     * @return Boolean
     */
    fun isPropLimitExpiredToday(): Boolean {
        // Compares today's device date, formatted as yyyy-MM-dd, with the text stored by
        // setPropLimitData, and returns true only on exact string equality. A date from yesterday,
        // or text in another format, gives false.
        val today = TimeUtils.fromatDate(System.currentTimeMillis(), "yyyy-MM-dd")
        val limitTime = SPStaticUtils.getString("${UserManager.getUserId()}_prop_limit_data", "")
        return today == limitTime
    }

    /**
     * 设置道具限时日期
     */
    fun setPropLimitData(limitTime: String) {
        // Stores the caller's text as given, with no formatting of its own, so it matches the
        // check above only if the caller used the yyyy-MM-dd pattern.
        SPStaticUtils.put("${UserManager.getUserId()}_prop_limit_data", limitTime)
    }

    // MARK: - 当日关闭动态警示

    /**
     * 判断当日是否已关闭动态警示
     */
    fun isCloseDynamicWarnToday(): Boolean {
        // Once the stored date equals today's, this returns true until the device date rolls over,
        // so the warning returns each new day without any reset call.
        val today = TimeUtils.fromatDate(System.currentTimeMillis(), "yyyy-MM-dd")
        val date = SPStaticUtils.getString("${UserManager.getUserId()}_close_dynamic_warn_date", "")
        return today == date
    }

    /**
     * 标记当日关闭动态警示
     */
    fun markCloseDynamicWarnToday() {
        // Stores today's date in the same pattern that the check uses, so the two compare equal
        // for the rest of that day.
        SPStaticUtils.put(
            "${UserManager.getUserId()}_close_dynamic_warn_date",
            TimeUtils.fromatDate(System.currentTimeMillis(), "yyyy-MM-dd")
        )
    }

    // MARK: - 签到及定位权限弹窗

    /**
     * 判断当日是否已显示过签到弹窗
     */
    fun isSignDialogShownToday(): Boolean {
        // Uses the same date-stamp scheme as the dynamic warning, under its own per-user key, so
        // it resets when the device date changes.
        val today = TimeUtils.fromatDate(System.currentTimeMillis(), "yyyy-MM-dd")
        val date = SPStaticUtils.getString("${UserManager.getUserId()}_sign_dialog_show_data", "")
        return today == date
    }

    /**
     * 标记当日已显示签到弹窗
     */
    fun markSignDialogShownToday() {
        SPStaticUtils.put(
            "${UserManager.getUserId()}_sign_dialog_show_data",
            TimeUtils.fromatDate(System.currentTimeMillis(), "yyyy-MM-dd")
        )
    }

    /**
     * 判断当日是否已显示过定位权限弹窗
     */
    fun isLocationDialogShownToday(): Boolean {
        // Uses the same per-user date-stamp scheme, under a key for the location permission
        // dialog.
        val today = TimeUtils.fromatDate(System.currentTimeMillis(), "yyyy-MM-dd")
        val date = SPStaticUtils.getString("${UserManager.getUserId()}_location_permission_dialog_show_data", "")
        return today == date
    }

    /**
     * 标记当日已显示定位权限弹窗
     */
    fun markLocationDialogShownToday() {
        SPStaticUtils.put(
            "${UserManager.getUserId()}_location_permission_dialog_show_data",
            TimeUtils.fromatDate(System.currentTimeMillis(), "yyyy-MM-dd")
        )
    }

    // MARK: - 在线时间

    /**
     * 设置今日在线时间
     */
    fun setTodayOnlineTime(time: Int) {
        // Today's date is part of the key, so each day writes to a fresh slot, and slots from
        // earlier days are left as they are.
        SPStaticUtils.put(
            "${UserManager.getUserId()}_today_online_time${TimeUtils.fromatDate(System.currentTimeMillis(), "yyyy-MM-dd")}",
            time
        )
    }

    /**
     * 获取今日在线时间
     */
    fun getTodayOnlineTime(): Int {
        // Reads the slot for the current device date, so after the date changes this returns 0
        // until a new value is set.
        return SPStaticUtils.getInt(
            "${UserManager.getUserId()}_today_online_time${TimeUtils.fromatDate(System.currentTimeMillis(), "yyyy-MM-dd")}",
            0
        )
    }

    /**
     * 格式化钻石（Diamond）文本显示
     */
    fun formatDiamondShort(value: Int): String {
        // Divides by 1000 and uses the fewest decimals that keep every non-zero digit: 12000 gives
        // "12", 12300 is formatted with one decimal (12.3), 12340 with two (12.34) and 12345 with
        // three (12.345). Zero gives "0".
        val doubleValue = value / 1000.0
        return when {
            // The checks run from 1000 down to 10, so a multiple of 1000 is caught before the
            // decimal cases, and 12300 reaches the one-decimal branch only because it fails the
            // first test.
            value % 1000 == 0 -> doubleValue.toInt().toString()
            value % 100 == 0 -> ApiHelper.formatOneDecimal(doubleValue)
            value % 10 == 0 -> ApiHelper.formatTwoDecimals(doubleValue)
            else -> ApiHelper.formatThreeDecimals(doubleValue)
        }
    }

    /**
     * 格式化金币（Gold）文本显示
     */
    fun formatGoldText(value: Int): String {
        // Treats the int as hundredths, so 1250 becomes 12.5 before it is formatted to two
        // decimals.
        val formattedNum = ApiHelper.formatTwoDecimals(value / 100.0)

        // Text ending in .00 loses that suffix ("12.00" becomes "12"); otherwise one trailing 0 is
        // dropped ("12.50" becomes "12.5"); anything else, such as "12.34", is returned unchanged.
        return when {
            formattedNum.endsWith(".00") -> {
                // 去掉.00后缀
                formattedNum.replace(".00", "")
            }
            formattedNum.endsWith("0") -> {
                // 去掉末尾的0
                formattedNum.substring(0, formattedNum.length - 1)
            }
            else -> formattedNum
        }
    }

    /**
     * 格式化Vip等级文本显示
     */
    fun formatVipStateText(vip: Int): String {
        // Applies the same hundredths formatting as gold to the int passed in.
        return formatGoldText(vip)
    }

    /**
     * 格式化财富（Wealth）文本显示
     */
    fun formatWealthText(value: Int): String {
        // Follows the same steps as formatGoldText; getGoldText goes through this method.
        val formattedNum = ApiHelper.formatTwoDecimals(value / 100.0)

        return when {
            formattedNum.endsWith(".00") -> {
                // 去掉.00后缀
                formattedNum.replace(".00", "")
            }
            formattedNum.endsWith("0") -> {
                // 去掉末尾的0
                formattedNum.substring(0, formattedNum.length - 1)
            }
            else -> formattedNum
        }
    }

    fun formatScoreText(value: Int): String {
        // Delegates to the thousandths tiering of formatDiamondShort.
        return formatDiamondShort(value)
    }

    /**
     * 将Int类型的货币值转换为最简洁的字符串表示
     */
    fun formatCoinShort(value: Int): String {
        // Uses the same tiering as formatDiamondShort: 7000 gives "7", and 7050 is formatted with
        // two decimals as 7.05.
        val doubleValue = value / 1000.0
        return when {
            value % 1000 == 0 -> doubleValue.toInt().toString()
            value % 100 == 0 -> ApiHelper.formatOneDecimal(doubleValue)
            value % 10 == 0 -> ApiHelper.formatTwoDecimals(doubleValue)
            else -> ApiHelper.formatThreeDecimals(doubleValue)
        }
    }

    fun formatCharmText(value: Int): String {
        // Delegates to the thousandths tiering of formatDiamondShort.
        return formatDiamondShort(value)
    }

    fun getDiamondText(): String {
        // Reads the stored diamond count, 0 when unset, and formats it with the hundredths rule of
        // formatGoldText; this is the text sent with the diamond UpdateAccountEvent.
        return formatGoldText(SPStaticUtils.getInt(diamondKey, 0))
    }

    fun getGoldText(): String {
        // Formats the stored gold count with formatWealthText, whose steps match formatGoldText;
        // this is the text sent with the gold UpdateAccountEvent.
        return formatWealthText(SPStaticUtils.getInt(goldKey, 0))
    }

    fun getScoreText(): String {
        // Formats the stored score through formatVipStateText, which applies the gold hundredths
        // rule; this is the text sent with the score UpdateAccountEvent.
        return formatVipStateText(SPStaticUtils.getInt(scoreKey, 0))
    }

    fun formatNumericString(value: String): String {
        val doubleValue = value.toDouble()
        // Tiers on the double remainder, as formatDiamondShort does on ints: "3000" gives "3",
        // "2500" is formatted with one decimal as 2.5, and "2510" with two as 2.51.
        return when {
            doubleValue % 1000 == 0.0 -> (doubleValue / 1000).toInt().toString()
            doubleValue % 100 == 0.0 -> ApiHelper.formatOneDecimal(doubleValue / 1000.0)
            doubleValue % 10 == 0.0 -> ApiHelper.formatTwoDecimals(doubleValue / 1000.0)
            else -> ApiHelper.formatThreeDecimals(doubleValue / 1000.0)
        }
    }

}
