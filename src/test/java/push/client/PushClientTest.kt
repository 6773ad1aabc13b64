package push.client

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.Message
import app.crypto.AesCipher
import app.crypto.DeviceUtils
import app.push.receive.ReceiveCallback
import com.vivo.pushservice.PushServiceStandIn
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import push.command.ClearPushInfoCommand
import push.command.DeleteTagsAliasCommand
import push.command.LogCommand
import push.command.NotificationArrivedCommand
import push.command.PendingCommand
import push.command.ReportCommand
import push.model.NotificationContent
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PushClientTest {
    private val app = RuntimeEnvironment.getApplication()
    private val pkg = app.packageName
    private val mgr get() = PushClientManager.getInstance()
    private val calls = mutableListOf<String>()
    private val rec = object : ReceiveCallback {
        override fun onReceiveRegId(c: Context, regId: String) { calls += "regId $regId" }
        override fun onNotificationMessageArrived(c: Context, id: Long, n: NotificationContent) { calls += "notify $id" }
        override fun onTransmissionMessage(c: Context, content: String) { calls += "message $content" }
        override fun onDelTags(c: Context, code: Int, done: List<String>, failed: List<String>, id: String) { calls += "tags $code $done $failed $id" }
        override fun onDelAlias(c: Context, code: Int, done: List<String>, failed: List<String>, id: String) { calls += "alias $code $done $failed $id" }
        override fun onLog(c: Context, content: String, level: Int, extra: String) { calls += "log $content $level $extra" }
    }
    private val prefs get() = app.getSharedPreferences("com.vivo.push_preferences.appconfig_v1", 0)

    @Before fun reset() {
        idle()
        PushClientManager.sInstance = null
        AesCipher.instance = null
    }

    private fun idle() = repeat(4) {
        shadowOf(PushThreads.workerThread.looper).idle()
        shadowOf(Looper.getMainLooper()).idle()
    }
    private fun sent() = shadowOf(app).broadcastIntents.filter { it.action == DeviceUtils.SERVICE_ACTION }
    private fun codes() = sent().map { it.getIntExtra("command", -1) }
    private fun reports() = sent().filter { it.getIntExtra("command", -1) == 5 }.map { it.getLongExtra("report_code", 0) }
    private fun appLog() = ShadowLog.getLogsForTag("PushApp").map { it.msg }
    private fun deliver(command: PushCommand) {
        val intent = Intent().setPackage(pkg)
        command.writeToIntent(intent)
        mgr.dispatchIntent(intent, rec)
        idle()
    }
    private fun init() { mgr.init(app); idle() }

    @Test fun initReadsStoredStateAndSendsInitOnce() {
        prefs.edit().putString("APP_TOKEN", "T").putString("APP_ALIAS", "A").commit()
        init()
        mgr.init(app.baseContext)
        idle()
        assertEquals("T", mgr.loadToken())
        assertEquals("A", mgr.alias)
        assertTrue(mgr.mainProcess)
        assertEquals(listOf(1), codes())
        assertTrue("[执行指令]InitCommand" in appLog())
    }

    @Test fun registerImmediateCodes() {
        val states = mutableListOf<Int>()
        mgr.register { states += it }                       // no context
        init()
        mgr.mainProcess = false                              // other process, push switched off: untracked
        app.getSharedPreferences("push_settings", 0).edit().putBoolean("push_enabled", false).commit()
        mgr.register { states += it }
        mgr.register { states += it }                        // same moment: throttled
        PushClientManager.sInstance = null
        init()
        mgr.cachedVersionCode = 1229L                        // push service too old
        mgr.register { states += it }
        PushClientManager.sInstance = null
        prefs.edit().putString("APP_TOKEN", "T").commit()
        init()
        mgr.register { states += it }                        // token known
        assertEquals(listOf(102, 0, 1002, 101, 0), states)
    }

    @Test fun registerTimesOutAfter15Seconds() {
        init()
        val states = mutableListOf<Int>()
        mgr.register { states += it }
        shadowOf(PushThreads.workerThread.looper).idle()
        assertEquals("0", sent().last { it.getIntExtra("command", -1) == 2 }.getStringExtra("req_id"))
        shadowOf(PushThreads.workerThread.looper).idleFor(Duration.ofSeconds(14))
        assertEquals(listOf<Int>(), states)
        shadowOf(PushThreads.workerThread.looper).idleFor(Duration.ofSeconds(1))
        assertEquals(listOf(1003), states)
        assertNull(prefs.getString("APP_TOKEN", null))
    }

    @Test fun registerReplyFromPushServiceKeepsToken() {
        init()
        val states = mutableListOf<Int>()
        mgr.register { states += it }
        idle()
        val token = PushServiceStandIn.tokens[pkg]!!
        assertEquals(listOf(0), states)
        assertEquals(token, mgr.token)
        assertEquals(token, prefs.getString("APP_TOKEN", null))
        assertEquals(token, app.getSharedPreferences("push", 0).getString("token", null))
        shadowOf(PushThreads.workerThread.looper).idleFor(Duration.ofSeconds(15))
        assertEquals(listOf(0), states)
    }

    @Test fun localTokenAliasAndTags() {
        init()
        mgr.saveTags(listOf("a", "b"))
        mgr.removeTags(listOf("a"))
        assertEquals(listOf("b"), JSONObject(prefs.getString("APP_TAGS", null)!!).keys().asSequence().toList())
        mgr.setAlias("x")
        mgr.clearAliasIfListed(listOf("y"))
        assertEquals("x", prefs.getString("APP_ALIAS", null))
        mgr.clearAliasIfListed(listOf("x"))
        assertNull(prefs.getString("APP_ALIAS", null))
        mgr.setToken("T")
        assertEquals("T", prefs.getString("APP_TOKEN", null))
    }

    @Test fun sendCommand() {
        init()
        mgr.sendCommand(null)
        idle()
        assertEquals("[执行指令失败]指令空！", ShadowToast.getTextOfLatestToast())
        mgr.sendCommand(LogCommand())                        // an incoming command has no way out
        idle()
        assertEquals("[执行指令失败]指令LogCommand任务空！", ShadowToast.getTextOfLatestToast())
        mgr.sendCommand(ReportCommand(1020L))
        idle()
        assertEquals(listOf(1020L), reports())
        assertEquals(pkg, sent().last().getStringExtra("client_pkgname"))
        assertTrue("[执行指令]ReportCommand" in appLog())
    }

    @Test fun receiveCommand() {
        init()
        mgr.dispatchIntent(Intent().putExtra("command", 999), rec)
        idle()
        assertEquals("[执行指令失败]指令空！", ShadowToast.getTextOfLatestToast())
        deliver(push.request.PassThroughCommand("hi"))
        assertEquals(listOf("message hi"), calls)
        assertFalse(appLog().any { "PassThroughCommand" in it })
        deliver(LogCommand("line", 4, "x"))                  // relayed log
        assertEquals("log line 4 x", calls.last())
        assertTrue("[接收指令]LogCommand" in appLog())
    }

    @Test fun notificationArrivedBranches() {
        init()
        val shown = NotificationContent("title", "body", 0, null)
        shadowOf(app.packageManager).getInternalMutablePackageInfo(pkg).applicationInfo!!.enabled = false
        deliver(NotificationArrivedCommand(123L, 0, null, shown))
        assertEquals(listOf(1, 5), codes())                  // no ack
        assertEquals("123", (sent().last().getSerializableExtra("params") as Map<*, *>)["messageID"])
        shadowOf(app.packageManager).getInternalMutablePackageInfo(pkg).applicationInfo!!.enabled = true
        app.getSharedPreferences("push_settings", 0).edit().putBoolean("push_enabled", false).commit()
        deliver(NotificationArrivedCommand(124L, 0, null, shown))
        app.getSharedPreferences("push_settings", 0).edit().clear().commit()
        deliver(NotificationArrivedCommand(125L, 1, arrayListOf("other-model"), shown))
        deliver(NotificationArrivedCommand(126L, 2, arrayListOf("other-model"), null))
        assertEquals(listOf(2101L, 1020L, 1021L, 1027L), reports())
        assertEquals(listOf("124", "125", "126"), sent().filter { it.getIntExtra("command", -1) == 4 }.map { it.getStringExtra("msg_id") })
        assertEquals(listOf<String>(), calls)
        PushServiceStandIn.deliverNotification(app, pkg, 127L, "Hello", "from the service")
        idle()
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(127)
        assertEquals("Hello", shadowOf(posted).contentTitle)
    }

    @Test fun deleteTagsAliasResult() {
        init()
        mgr.saveTags(listOf("a", "b"))
        mgr.setAlias("x")
        val states = mutableListOf<Int>()
        val id = mgr.registerTask(PushClientManager.PendingRequest(null) { states += it })
        deliver(DeleteTagsAliasCommand(id, 0, arrayListOf("tag/a", "ali/x"), arrayListOf("tag/b")))
        assertEquals(listOf("b"), JSONObject(prefs.getString("APP_TAGS", null)!!).keys().asSequence().toList())
        assertNull(mgr.alias)
        assertEquals(listOf(10000), states)
        assertEquals(listOf("tags 0 [a] [b] 0", "alias 0 [x] [] 0"), calls)
    }

    @Test fun pendingCommandRunsHeldCommand() {
        init()
        deliver(PendingCommand(LogCommand("held", 3, "e")))
        assertEquals(listOf("log held 3 e"), calls)
    }

    @Test fun clearPushInfo() {
        init()
        mgr.setToken("T")
        mgr.saveTags(listOf("a"))
        deliver(ClearPushInfoCommand())
        assertTrue(prefs.all.isEmpty())
        assertTrue(mgr.loadToken().isNullOrEmpty())
    }

    @Test fun supportCheck() {
        assertFalse(mgr.isSupported())
        init()
        assertEquals(1300L, mgr.versionCode)
        assertTrue(mgr.isSupported())
        PushClientManager.sInstance = null
        init()
        mgr.cachedVersionCode = 1229L
        assertFalse(mgr.isSupported())
    }

    @Test fun startPushService() {
        mgr.startPushService()
        init()
        mgr.startPushService()
        assertEquals(listOf(1, 0), codes())
    }

    @Test fun aesStringRoundTrip() {
        val cipher = AesCipher.getInstance(app)
        val secret = cipher.encrypt("hello")
        assertNotEquals("hello", secret)
        assertFalse('\n' in secret)
        assertEquals("hello", cipher.decrypt(secret))
    }

    @Test fun serialWorkerRunsMessagesInOrderOnItsThread() {
        val seen = mutableListOf<String>()
        val worker = object : MessageWorker() {
            override fun onMessage(message: Message) { seen += "${message.what} ${Thread.currentThread() == handler.looper.thread}" }
        }
        worker.send(Message.obtain().apply { what = 1 })
        worker.send(Message.obtain().apply { what = 2 })
        shadowOf(worker.handler.looper).idle()
        assertEquals(listOf("1 true", "2 true"), seen)
    }
}
