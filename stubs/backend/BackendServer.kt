// Stand-in for the app's backend: a loopback HTTP server speaking the app's protocol (POST <RequestName>,
// form params plus param/uid/t and an MD5 sign), answering from store.json beside it. Billing is unpaid
// unless a test calls setBalance/setVip.
package backend

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.time.LocalDate
import java.util.TreeMap
import java.util.UUID

class BackendServer(private val port: Int = 0) {

    class ApiError(val code: String, message: String) : Exception(message)

    private val gson = Gson()
    private val store: JsonObject = BackendServer::class.java.getResourceAsStream("store.json")!!
        .reader(Charsets.UTF_8).use { JsonParser.parseReader(it).asJsonObject }
    private val billing = HashMap<String, JsonObject>()
    private val daily = HashMap<String, Int>()
    private val freeChatOffset = HashMap<String, Int>()
    private val uploadSigns = HashMap<String, String>()
    val uploads = HashMap<String, ByteArray>()
    private val greeted = HashSet<String>()
    /** The client reports that app/reporting uploaded, by type (event, perf): one JSON record each, oldest first. */
    val clientReports = HashMap<String, MutableList<JsonObject>>()
    /** The code client_report answers with, keeping nothing; 0 (taken) unless a test sets it. */
    @Volatile var clientReportError = 0
    private var server: HttpServer? = null

    val url: String get() = "http://127.0.0.1:${server!!.address.port}/"

    fun start(): BackendServer {
        val s = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        s.createContext("/") { ex -> ex.use { handle(it) } }
        s.createContext("/upload/") { ex -> ex.use { upload(it) } }
        s.createContext("/client_report/") { ex -> ex.use { clientReport(it) } }
        s.start()
        server = s
        return this
    }

    fun stop() {
        server?.stop(0)
    }

    /** Billing: coins of a user; 0 (not enough) until a test sets it. */
    @Synchronized
    fun setBalance(uid: String, gold: Int) = bill(uid).addProperty("Gold", gold)

    /** Billing: membership expiry in seconds; 0 (not a member) until a test sets it. */
    @Synchronized
    fun setVip(uid: String, vipExpire: Long, superVipExpire: Long) {
        bill(uid).addProperty("vip_expire_time", vipExpire)
        bill(uid).addProperty("super_vip_expire_time", superVipExpire)
        bill(uid).addProperty("VipState", if (vipExpire > 0) 1 else 0)
        bill(uid).addProperty("SuperVipState", if (superVipExpire > 0) 1 else 0)
    }

    /** A limit of the store (page_size, video_invite_per_day ...) for this run. */
    @Synchronized
    fun setLimit(key: String, value: Int) = store.getAsJsonObject("limits").addProperty(key, value)

    /** The reports (ReportUserCallRecord ...) a user has sent, oldest first. */
    @Synchronized
    fun reports(uid: String): List<JsonObject> = findUser(uid)?.getAsJsonArray("reports")?.map { it.asJsonObject } ?: emptyList()

    /** Review: accepts the head a user was given (HeadUrl_verst 0). */
    @Synchronized
    fun acceptHead(uid: String) = findUser(uid)!!.addProperty("HeadUrl_verst", 0)

    private fun bill(uid: String) = billing.getOrPut(uid) { JsonObject() }

    private fun handle(ex: HttpExchange) {
        val name = ex.requestURI.path.trim('/')
        val params = parseForm(String(ex.requestBody.readBytes(), Charsets.UTF_8))
        val answer = JsonObject()
        try {
            val data = synchronized(this) { answer(name, params, ex.requestHeaders.getFirst("Host") ?: "127.0.0.1") }
            answer.addProperty("code", 0)
            answer.addProperty("msg", "success")
            answer.add("data", data)
        } catch (e: ApiError) {
            answer.addProperty("code", e.code.toInt())
            answer.addProperty("msg", e.message)
        }
        val bytes = answer.toString().toByteArray(Charsets.UTF_8)
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(200, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }

    /** The upload domain (ws_upload_domain): a multipart "file" with a "sign" from GetWsUploadSign, used once. */
    private fun upload(ex: HttpExchange) {
        val body = String(ex.requestBody.readBytes(), Charsets.ISO_8859_1)
        fun part(name: String): String? {
            val head = Regex("name=\"$name\"(; filename=\"[^\"]*\")?\r\n(.*?\r\n)*?\r\n").find(body) ?: return null
            val start = head.range.last + 1
            return body.substring(start, body.indexOf("\r\n--", start))
        }
        val answer = JsonObject()
        val owner = synchronized(this) { uploadSigns.remove(part("sign") ?: "") }
        val name = Regex("filename=\"([^\"]+)\"").find(body)?.groupValues?.get(1)
        if (owner == null || name == null || !owner.endsWith("/$name")) {
            answer.addProperty("code", 4001); answer.addProperty("msg", "上传签名无效")
        } else {
            synchronized(this) { uploads["upload/$owner"] = part("file")!!.toByteArray(Charsets.ISO_8859_1) }
            answer.addProperty("code", 0); answer.addProperty("data", "upload/$owner"); answer.addProperty("msg", "ok")
        }
        val bytes = answer.toString().toByteArray(Charsets.UTF_8)
        ex.sendResponseHeaders(200, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }

    /** app/reporting's uploads (client_report/<type>): a plain POST of one JSON record a line, unsigned. */
    private fun clientReport(ex: HttpExchange) {
        val records = String(ex.requestBody.readBytes(), Charsets.UTF_8).lines().filter { it.isNotBlank() }
        val answer = JsonObject()
        synchronized(this) {
            val code = clientReportError
            if (code == 0) clientReports.getOrPut(ex.requestURI.path.substringAfterLast('/')) { ArrayList() }
                .addAll(records.map { JsonParser.parseString(it).asJsonObject })
            answer.addProperty("code", code); answer.addProperty("msg", if (code == 0) "success" else "上报失败")
        }
        val bytes = answer.toString().toByteArray(Charsets.UTF_8)
        ex.sendResponseHeaders(200, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }

    private fun parseForm(body: String): Map<String, String> = body.split('&').filter { it.isNotEmpty() }.associate {
        val i = it.indexOf('=')
        val k = if (i < 0) it else it.substring(0, i)
        URLDecoder.decode(k, "UTF-8") to (if (i < 0) "" else URLDecoder.decode(it.substring(i + 1), "UTF-8"))
    }

    private fun users() = store.getAsJsonArray("users").map { it.asJsonObject }

    private fun findUser(uid: String?) = users().firstOrNull { it.str("uid") == uid }

    private fun JsonObject.str(key: String) = get(key)?.takeIf { !it.isJsonNull }?.asString

    private fun need(p: Map<String, String>, key: String) =
        p[key]?.takeIf { it.isNotEmpty() } ?: throw ApiError("4000", "缺少参数 $key")

    /** MD5(name + sorted k=v of all params but sign + the user's sign key), as ApiHelper.signParams builds it. */
    private fun checkSign(name: String, p: Map<String, String>) {
        val key = findUser(p["uid"])?.str("sign_key")?.takeIf { it.isNotEmpty() } ?: "SIGN_SECRET_PLACEHOLDER"
        val sb = StringBuilder(name)
        TreeMap(p - "sign").forEach { (k, v) -> sb.append(k).append('=').append(v) }
        if (p["sign"] == null || p["sign"] != md5(sb.append(key).toString())) throw ApiError("4001", "签名错误")
    }

    private fun md5(s: String) = MessageDigest.getInstance("MD5").digest(s.toByteArray())
        .joinToString("") { "%02X".format(it) }

    private fun me(p: Map<String, String>) = findUser(p["uid"]) ?: throw ApiError("4211", "用户不存在,请重新登录")

    private fun today(uid: String, what: String) = "$uid/$what/${LocalDate.now()}"

    private fun limit(key: String) = store.getAsJsonObject("limits").get(key).asInt

    private fun publicUser(u: JsonObject) = JsonObject().apply {
        addProperty("uid", u.str("uid")); addProperty("name", u.str("Name")); addProperty("headUrl", u.str("HeadUrl"))
        addProperty("sex", u.str("Sex")); addProperty("age", u.get("Age")?.asInt ?: 0)
        addProperty("online", u.get("online")?.asInt ?: 0)
    }

    private fun answer(name: String, p: Map<String, String>, host: String): JsonElement {
        checkSign(name, p)
        return when (name) {
            "GetDeviceConfig" -> store.getAsJsonObject("device").deepCopy().apply {
                addProperty("uuid", p["uuid"]?.takeIf { it.isNotEmpty() } ?: UUID.randomUUID().toString())
                addProperty("serverTime", System.currentTimeMillis() / 1000)
                addProperty("cdn_domain", "http://$host/cdn/")
                addProperty("ws_upload_domain", "http://$host/upload/")
            }
            "GetAllLabelsData" -> store.getAsJsonObject("labels")
            "GetVersionData" -> store.getAsJsonObject("version")
            "GetSysData" -> store.getAsJsonObject("sys")
            "GetUserInfo" -> {
                val u = me(p)
                JsonObject().apply {
                    for (f in need(p, "fileds").split(',')) {
                        bill(u.str("uid")!!).get(f)?.let { add(f, it) } ?: u.get(f)?.let { add(f, it) }
                    }
                    for (f in listOf("Gold", "Diamond", "VipState", "SuperVipState")) {
                        if (f in p["fileds"]!!.split(',') && !has(f)) addProperty(f, 0)
                    }
                }
            }
            "UpdateUserInfo" -> {
                val u = me(p)
                val fields = runCatching { JsonParser.parseString(need(p, "fields")).asJsonObject }
                    .getOrElse { throw ApiError("4000", "fields 格式错误") }
                val billed = setOf("uid", "sign_key", "Gold", "Diamond", "VipState", "SuperVipState")
                fields.entrySet().filter { it.key !in billed }.forEach { u.add(it.key, it.value) }
                if (fields.has("HeadUrl")) u.addProperty("HeadUrl_verst", 1) // a new head is in review until acceptHead
                JsonPrimitiveOk
            }
            "GetVipData" -> me(p).let { u ->
                JsonObject().apply {
                    addProperty("vip_expire_time", bill(u.str("uid")!!).get("vip_expire_time")?.asLong ?: 0)
                    addProperty("super_vip_expire_time", bill(u.str("uid")!!).get("super_vip_expire_time")?.asLong ?: 0)
                }
            }
            "GetSpeedMatchingWomansHeadImages" -> JsonArray().apply {
                users().filter { it.str("Sex") == "2" }.forEach { add(it.str("HeadUrl")) }
            }
            "GetSpeedMatchConfig" -> store.getAsJsonObject("match_config").deepCopy().apply {
                addProperty("woman_day_inv_man_max_cnt", limit("video_invite_per_day") - (daily[today(me(p).str("uid")!!, "invite")] ?: 0))
            }
            "GetUserSetCalls" -> me(p).getAsJsonObject("calls") ?: store.getAsJsonObject("call_settings")
            "GetUserShortcutWord" -> JsonObject().apply { add("list", store.getAsJsonArray("shortcut_words")) }
            "GetSignData" -> me(p).let { u ->
                JsonObject().apply {
                    addProperty("signState", if (daily.containsKey(today(u.str("uid")!!, "sign"))) 0 else 1)
                    addProperty("signDays", daily.keys.count { it.startsWith("${u.str("uid")}/sign/") })
                    add("list", JsonArray().apply {
                        store.getAsJsonArray("sign_rewards").forEachIndexed { i, c ->
                            add(JsonObject().apply { addProperty("day", i + 1); add("coins", c) })
                        }
                    })
                }
            }
            "SignDataNow" -> me(p).let { u ->
                if (daily.putIfAbsent(today(u.str("uid")!!, "sign"), 1) != null) throw ApiError("4002", "今日已签到")
                JsonPrimitiveOk
            }
            "GetFreeChatData", "ChangeFreechatUidsData" -> me(p).let { u ->
                val others = users().filter { it.str("Sex") != u.str("Sex") && it.get("online")?.asInt == 1 }
                val uid = u.str("uid")!!
                val from = if (name == "GetFreeChatData") 0 else (freeChatOffset[uid] ?: 0) + limit("free_chat_size")
                freeChatOffset[uid] = if (others.isEmpty()) 0 else from % others.size
                JsonObject().apply {
                    addProperty("next_second", limit("free_chat_next_second"))
                    addProperty("change_status", if (others.size > limit("free_chat_size")) 1 else 0)
                    add("data", JsonArray().apply {
                        others.indices.take(limit("free_chat_size"))
                            .forEach { add(publicUser(others[(freeChatOffset[uid]!! + it) % others.size])) }
                    })
                }
            }
            "GetRecommendList", "GetVideoList" -> me(p).let { u ->
                val filter = p["filter"].orEmpty()
                val pool = users().filter { it.str("Sex") != u.str("Sex") && (filter.isEmpty() || filter in it.str("Labels").orEmpty()) }
                val from = p["next_index"]?.toIntOrNull() ?: 0
                val page = pool.drop(from).take(limit("list_page_size"))
                JsonObject().apply {
                    add("list", JsonArray().apply {
                        page.forEach {
                            add(publicUser(it).apply {
                                addProperty("level", it.get("Level")?.asInt ?: 0)
                                addProperty("desc", it.str("Desc")); addProperty("city", it.str("CityName"))
                                addProperty("chatStatus", if ("${u.str("uid")}>${it.str("uid")}" in greeted) 1 else 0)
                            })
                        }
                    })
                    addProperty("next_index", if (from + page.size < pool.size) from + page.size else 0)
                }
            }
            "SayHiToUser", "SetFreeChatUser" -> me(p).let { u ->
                val to = need(p, if (name == "SayHiToUser") "to_uid" else "to_uids").split(',').filter { it.isNotEmpty() }
                to.forEach { findUser(it) ?: throw ApiError("4211", "用户不存在") }
                to.forEach { greeted.add("${u.str("uid")}>$it") }
                com.google.gson.JsonPrimitive(to.size)
            }
            "GetHomePage" -> {
                me(p)
                val t = findUser(need(p, "toUid")) ?: throw ApiError("4211", "用户不存在")
                publicUser(t).apply { addProperty("audioDesc", t.str("AudioDesc")); add("video_call", JsonArray()) }
            }
            "CallMessageAudioVideo" -> {
                val u = me(p)
                findUser(need(p, "to_uid")) ?: throw ApiError("4211", "用户不存在")
                val price = store.getAsJsonObject("prices").get(need(p, "media_type"))?.asInt
                    ?: throw ApiError("4000", "media_type 错误")
                if (u.str("Sex") == "2" && u.get("IDStatus")?.asInt != 1) throw ApiError("4061", "请先实名认证")
                if (u.str("Sex") == "2" && u.get("HumanStatus")?.asInt != 1) throw ApiError("4063", "请先真人认证")
                if (u.str("Sex") != "2" && (bill(u.str("uid")!!).get("Gold")?.asInt ?: 0) < price) {
                    throw ApiError("4013", "余额不足,请充值")
                }
                JsonPrimitiveOk
            }
            "CallVideoToUserNotice" -> {
                val u = me(p)
                findUser(need(p, "to_uid")) ?: throw ApiError("4211", "用户不存在")
                val key = today(u.str("uid")!!, "invite")
                if ((daily[key] ?: 0) >= limit("video_invite_per_day")) throw ApiError("4116", "今日视频邀约次数已使用完毕")
                daily[key] = (daily[key] ?: 0) + 1
                JsonPrimitiveOk
            }
            "GetIncomeOrPayList" -> {
                val uid = me(p).str("uid")
                val type = need(p, "type")
                val mine = store.getAsJsonArray("records").map { it.asJsonObject }
                    .filter { it.str("uid") == uid && it.str("type") == type }
                val from = p["next_index"]?.toIntOrNull() ?: 0
                val page = mine.drop(from).take(limit("page_size"))
                JsonObject().apply {
                    add("list", gson.toJsonTree(page))
                    addProperty("next_index", if (from + page.size < mine.size) (from + page.size).toString() else "0")
                }
            }
            "GetMomentsList" -> {
                val u = me(p)
                val type = need(p, "type")
                val all = store.getAsJsonArray("moments").map { it.asJsonObject }
                val likes = compareByDescending<JsonObject> { it.get("likes").asInt }
                val newest = compareByDescending<JsonObject> { it.get("time").asLong }
                val kind = when (type) {
                    "0" -> all.filter { !it.str("video").isNullOrEmpty() }.sortedWith(likes)
                    "1" -> all.filter { m -> u.getAsJsonArray("Follows")?.any { it.asString == m.str("uid") } == true }.sortedWith(newest)
                    "2" -> all.sortedWith(likes)
                    else -> all.sortedWith(newest)
                }
                val from = p["next_index"]?.toIntOrNull() ?: 0
                val page = kind.drop(from).take(limit("list_page_size"))
                val now = System.currentTimeMillis() / 1000
                JsonObject().apply {
                    add("list", JsonArray().apply {
                        page.forEach { m ->
                            val w = findUser(m.str("uid")) ?: return@forEach
                            val b = bill(w.str("uid")!!)
                            add(JsonObject().apply {
                                listOf("uid", "text", "city", "images", "video").forEach { addProperty(it, m.str(it)) }
                                addProperty("name", w.str("Name")); addProperty("headUrl", w.str("HeadUrl"))
                                addProperty("online", w.get("online")?.asInt ?: 0)
                                addProperty("vipState", if ((b.get("vip_expire_time")?.asLong ?: 0) > now) 1 else 0)
                                addProperty("superVipState", if ((b.get("super_vip_expire_time")?.asLong ?: 0) > now) 1 else 0)
                                addProperty("chatStatus", if ("${u.str("uid")}>${w.str("uid")}" in greeted) 1 else 0)
                            })
                        }
                    })
                    addProperty("next_index", if (from + page.size < kind.size) from + page.size else 0)
                }
            }
            "GetWsUploadSign" -> {
                val u = me(p)
                val sign = md5(u.str("uid") + need(p, "uploadType") + need(p, "file_name") + UUID.randomUUID())
                uploadSigns[sign] = u.str("uid") + "/" + need(p, "file_name")
                JsonPrimitive(sign)
            }
            "ReportLocation" -> me(p).let { u ->
                listOf("longitude", "latitude", "city", "provin", "citycode").forEach { k -> u.addProperty(k, p[k] ?: "") }
                JsonPrimitiveOk
            }
            "CancelLogoffStatus" -> me(p).let { u ->
                if (u.get("logoff_time")?.asLong == 0L) throw ApiError("4003", "未申请注销")
                u.addProperty("logoff_time", 0)
                JsonPrimitiveOk
            }
            "BackCallVideoResNotice", "ReportUserReadAgreement", "ReportAppSomething", "ReportAudioVideoFace",
            "ReportUserCallRecord" -> me(p).let { u ->
                val reports = u.getAsJsonArray("reports") ?: JsonArray().also { u.add("reports", it) }
                reports.add(gson.toJsonTree(p - "param" - "sign" - "t" + ("name" to name)))
                JsonPrimitiveOk
            }
            "SendGiftToUser" -> sendGift(me(p), p)
            "SendBagGiftToUser" -> sendBagGift(me(p), p)
            "GetUserBag" -> JsonArray().apply {
                val bag = store.getAsJsonObject("bags").getAsJsonObject(me(p).str("uid")) ?: JsonObject()
                for ((id, num) in bag.entrySet()) add(JsonObject().apply {
                    addProperty("gift_id", id.toInt()); addProperty("gift_name", gift(id)?.str("gift_name")); addProperty("num", num.asInt)
                })
            }
            else -> throw ApiError("4040", "未知请求 $name")
        }
    }

    /** A gift of the gift table to to_uid: VIP-only gifts need a membership, the day's gift coins a limit, the price coins; recorded as spent. */
    private fun sendGift(u: JsonObject, p: Map<String, String>): JsonElement {
        findUser(need(p, "to_uid")) ?: throw ApiError("4211", "用户不存在")
        val gift = gift(need(p, "gift_id")) ?: throw ApiError("4000", "礼物不存在")
        val uid = u.str("uid")!!
        val cost = gift.get("coins").asInt * need(p, "gift_num").toInt()
        if (gift.get("vip")?.asInt == 1 && bill(uid).get("VipState")?.asInt != 1) throw ApiError("4015", "VIP专享礼物")
        val spent = (daily[today(uid, "gift")] ?: 0) + cost
        if (spent > limit("gift_coins_per_day")) throw ApiError("4016", "礼物消费过多")
        val gold = bill(uid).get("Gold")?.asInt ?: 0
        if (gold < cost) throw ApiError("4013", "余额不足,请充值")
        bill(uid).addProperty("Gold", gold - cost)
        daily[today(uid, "gift")] = spent
        store.getAsJsonArray("records").add(JsonObject().apply {
            addProperty("uid", uid); addProperty("type", 2); addProperty("to_uid", p["to_uid"])
            addProperty("title", "Gift " + gift.str("gift_name")); addProperty("coins", -cost); addProperty("time", System.currentTimeMillis() / 1000)
        })
        return JsonPrimitiveOk
    }

    /** The gift of the store's gift table with this id. */
    private fun gift(id: String) = store.getAsJsonObject("sys").getAsJsonArray("sysGiftData").flatMap { it.asJsonObject.getAsJsonArray("list") }
        .map { it.asJsonObject }.firstOrNull { it.str("gift_id") == id }

    /** A gift of the user's bag (store bags: uid -> gift_id -> count) to to_uid. */
    private fun sendBagGift(u: JsonObject, p: Map<String, String>): JsonElement {
        findUser(need(p, "to_uid")) ?: throw ApiError("4211", "用户不存在")
        val bag = store.getAsJsonObject("bags").getAsJsonObject(u.str("uid")) ?: JsonObject()
        val num = need(p, "gift_num").toInt()
        val have = bag.get(need(p, "gift_id"))?.asInt ?: 0
        if (have < num) throw ApiError("4017", "背包礼物不足")
        bag.addProperty(p["gift_id"], have - num)
        return JsonPrimitiveOk
    }

    private val JsonPrimitiveOk get() = JsonPrimitive("")

    private fun JsonPrimitive(s: String) = com.google.gson.JsonPrimitive(s)

    companion object {
        /** mvn -q compile exec:java -Dexec.mainClass=backend.BackendServer [-Dbackend.port=8765] */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = BackendServer((args.firstOrNull() ?: System.getProperty("backend.port") ?: "8765").toInt()).start()
            println("backend stand-in on ${server.url}")
        }
    }
}
