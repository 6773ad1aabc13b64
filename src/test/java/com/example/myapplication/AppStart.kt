package com.example.myapplication

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import app.common.ApiConfig
import app.common.UserSpHelper
import app.install.ApiRequester
import app.install.ClipboardWatcher
import app.install.DeviceInfo
import app.install.GlobalState
import app.install.KeyValueStorage
import app.install.OpenInstallApi
import app.install.ServerHosts
import attribution.AttributionServer
import backend.BackendServer
import com.blankj.utilcode.util.SPStaticUtils
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import push.client.PushClientManager
import user.UserManager

/**
 * The app's start command (README): `mvn -B -ntp test -Dtest=AppStart -Dapp.state=fresh|signed-in`.
 * ProApp comes from the manifest, the backend and attribution stand-ins run on loopback, the
 * launcher activity starts, the main looper runs until the app settles, and the screen is written
 * to target/app-start.png. Not named *Test, so `mvn test` runs it only when asked.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class AppStart {

    @Test
    fun start() {
        val backend = startStandIns()
        val state = System.getProperty("app.state", "fresh")
        // Stored user state has to exist before launch so that the first activity sees it.
        if (state == "signed-in") signIn("10001", "k-10001")
        val splash = launch()
        // Waits until the splash either moves on (finishing) or stops at a dialog. The extra full
        // second that follows lets trailing posted work land.
        settle { splash.isFinishing || ShadowDialog.getLatestDialog()?.isShowing == true }
        settle(1000) { false }
        // the screen the app moved on to (MainActivity for a signed-in user), started as the system would
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // Robolectric only records nextStartedActivity and does not start it, so it is launched
        // here and given 3 s to load. Otherwise the splash itself is captured.
        val shown = if (splash.isFinishing && next != null) launch(next).also { settle(3000) { false } } else splash
        val out = File("target/app-start.png")
        screenshot(shown, out)
        println("screen shows ${shown.javaClass.simpleName}")
        println("app.state=$state, base url ${ApiConfig.getBaseUrl()}")
        ShadowLog.getLogsForTag("ARouter").forEach { println("router: ${it.msg}") }
        println("privacy dialog showing: ${ShadowDialog.getLatestDialog()?.isShowing == true}; splash finishing: ${splash.isFinishing}")
        println("screen: ${out.absolutePath}")
        backend.stop()
    }

    companion object {
        var attribution: AttributionServer? = null
        private var attributionHost: String? = null

        /** The backend stand-in (new for each call) and the attribution stand-in (one per run); the SDKs' singletons reset. */
        fun startStandIns(): BackendServer {
            val backend = BackendServer().start()
            // Every start gets a fresh backend, so the base URL is reset to its loopback address
            // each time.
            ApiConfig.BASE_URL = backend.url
            if (attribution == null) {
                attribution = AttributionServer(File("stubs/attribution/links.tsv"))
                attributionHost = attribution!!.start()
            }
            attribution!!.calls.clear()
            ServerHosts.apiHost = attributionHost
            ServerHosts.statHost = attributionHost
            // the SDKs are per process; Robolectric gives each test a new application
            OpenInstallApi.instance = null
            ApiRequester.instance = null
            ClipboardWatcher.instance = null
            DeviceInfo.instance = null
            KeyValueStorage.instance = null
            // GlobalState is fetched rather than replaced, so only its cached fields are cleared.
            GlobalState.getInstance().clipData = null
            GlobalState.getInstance().pbEnabled = null
            PushClientManager.sInstance = null
            return backend
        }

        /** A later launch of a user who accepted the rule and signed in: stored state, then ProApp starts again. */
        fun signIn(uid: String, signKey: String) {
            UserSpHelper.setAgreePlatformRule(true)
            UserSpHelper.setFirstOpen(false)
            UserManager.setUserId(uid)
            UserManager.setSignKey(signKey)
            UserManager.setToken("token-$uid")
            SPStaticUtils.put("im_token", "im-$uid")
            // The preferences above must be written before this call, because onCreate is run
            // again by hand to read the state just stored.
            ProApp.getInstance().onCreate()
        }

        /** Starts the activity that the intent resolves to (the launcher by default), as the system would. */
        fun launch(intent: Intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)): Activity {
            val app = RuntimeEnvironment.getApplication()
            // setPackage limits resolution to this app. The resolved class name then drives both
            // the reflection and the explicit component, and !! fails when nothing resolves.
            val name = app.packageManager.resolveActivity(intent.setPackage(app.packageName), 0)!!.activityInfo.name
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(name) as Class<Activity>
            // setup runs create, start, resume and visible in order, as a system launch would.
            return Robolectric.buildActivity(cls, intent.setClassName(app, name)).setup().get()
        }

        /** Runs the main looper at about half the clock's speed while the stand-ins answer, until done or the time is up. */
        fun settle(maxMillis: Long = 15000, done: () -> Boolean): Boolean {
            val end = System.currentTimeMillis() + maxMillis
            while (!done() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5))
                Thread.sleep(10)
            }
            // Evaluates done once more so the caller can tell whether the condition held or time
            // ran out.
            return done()
        }

        /** The activity's window with a showing dialog drawn over it where its window sits. */
        fun screenshot(activity: Activity, out: File) {
            val decor = activity.window.decorView
            // Size comes from the last layout. An activity that has not been laid out gives 0,
            // which createBitmap rejects.
            val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            decor.draw(canvas)
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { d ->
                canvas.drawARGB(0x99, 0, 0, 0)
                canvas.save()
                canvas.translate((decor.width - d.width) / 2f, (decor.height - d.height) / 2f)
                d.draw(canvas)
                canvas.restore()
            }
            out.parentFile?.mkdirs()
            out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
}
