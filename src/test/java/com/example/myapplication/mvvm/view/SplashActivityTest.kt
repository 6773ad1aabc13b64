/*
 * Runs the app's start activity under Robolectric against a local BackendServer and checks where
 * each kind of launch ends up. Every test begins from cleared preferences and no labels, launches
 * through AppStart.launch, then uses settle to wait until a route, a token or a stored value
 * appears. The route is read from the application's queue of started activities without taking it
 * off, so a test can wait on it and then inspect it. Fresh-install tests go through the consent
 * dialog first, while signed-in tests seed the session with signIn before launching.
 */
package com.example.myapplication.mvvm.view

import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import app.common.AppState
import app.common.UserSpHelper
import app.network.RxHttp
import androidx.test.platform.app.InstrumentationRegistry
import backend.BackendServer
import com.blankj.utilcode.util.SPUtils
import com.example.myapplication.AppStart
import com.example.myapplication.AppStart.Companion.launch
import com.example.myapplication.AppStart.Companion.settle
import com.example.myapplication.AppStart.Companion.signIn
import com.tahxzy.cdniacda.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import rxhttp.wrapper.param.toAwaitResponse
import user.UserManager

/** The app's start, from the launcher: privacy consent, SDK start, device config, labels, session check and route. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    /**
     * A new server is started in every setUp and stopped in tearDown, so no backend state carries
     * from one test to the next.
     */
    private lateinit var backend: BackendServer
    /**
     * This is a getter rather than a stored value, so it always reads the application Robolectric
     * created for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        backend = AppStart.startStandIns()
        // blankj's SPUtils keeps the first test's preferences object: start each test from a fresh install
        SPUtils.getInstance().clear(true)
        // The labels are static state, so they are cleared here; the confirm test's label
        // assertion then proves they were loaded during that launch.
        AppState.allLabels = null
        // the routes' screens are not in this project: declared here so that the router opens them
        for (name in listOf("LoginQuickActivity", "MainActivity", "ComplementInfoActivity")) {
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, "com.example.myapplication.$name"))
        }
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * Peeking leaves the intent in the queue, so route() can serve both as a settle condition and
     * in the assertions that follow.
     */
    private fun route(): Intent? = shadowOf(app).peekNextStartedActivity()

    /**
     * This throws if nothing was started, and otherwise keeps only the simple class name, e.g.
     * "com.example.myapplication.MainActivity" becomes "MainActivity".
     */
    private fun routedTo(): String = route()!!.component!!.className.substringAfterLast('.')

    /**
     * The value stays null until SDK start writes a push token, so the confirm test uses it as
     * proof that the SDKs were started.
     */
    private fun pushToken() = app.getSharedPreferences("push", 0).getString("token", null)

    @Test
    fun freshInstallDialogIgnoresBackAndCancelSavesNothing() {
        val splash = launch()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.onBackPressed()
        // The looper is drained after the back press, so the dialog still showing proves that back
        // is ignored even once queued work has run.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.tv_cancel).performClick()
        // Cancel finishes the splash without recording consent or clearing first-open, and no uuid
        // is ever stored.
        assertTrue(splash.isFinishing)
        assertFalse(UserSpHelper.isAgreePlatformRuleAccepted())
        assertTrue(UserSpHelper.isFirstOpen())
        assertEquals("", UserSpHelper.getUuid())
    }

    @Test
    fun freshInstallConfirmStartsSdksStoresConfigLoadsLabelsAndRoutesToQuickLogin() {
        val splash = launch()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        assertTrue(UserSpHelper.isAgreePlatformRuleAccepted())
        assertFalse(UserSpHelper.isFirstOpen())
        // The route and the push token arrive independently, so the test waits for both before
        // asserting either.
        assertTrue(settle { route() != null && pushToken() != null })
        assertEquals("LoginQuickActivity", routedTo())
        assertTrue(splash.isFinishing)
        // The attribution SDK must receive its "init" call within 5000 ms.
        AppStart.attribution!!.await("init", 5000)
        assertTrue(UserSpHelper.getUuid().isNotEmpty())
        // The CDN domain comes from the device config the backend returns, which is the backend's
        // URL followed by "cdn/".
        assertEquals(backend.url + "cdn/", AppState.cdnDomain)
        assertEquals("Music", AppState.allLabels!!.moments_default_label)
    }

    @Test
    fun freshInstallCopiedInvitationReachesTheRouteOnTheFirstLaunch() {
        // The clipboard holds free text around the code, and only "A1B2" must reach the route as
        // the invite_code extra.
        app.getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText("", "join me, code A1B2"))
        launch()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        assertTrue(settle { route() != null })
        assertEquals("A1B2", route()!!.getStringExtra("invite_code"))
    }

    @Test
    fun linkWhileTheDialogShowsLeavesItUpAndSendsNothing() {
        val splash = launch()
        // A link is delivered as a new intent while the consent dialog is still up.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(splash, Intent(Intent.ACTION_VIEW, Uri.parse("cdniacda://open?code=W9")))
        // Because the condition never holds, this simply lets the full 500 ms pass, giving any
        // link handling time to run.
        settle(500) { false }
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // No attribution call has been recorded, so the link is not passed on before consent is
        // given.
        assertTrue(AppStart.attribution!!.calls.isEmpty())
    }

    @Test
    fun laterLaunchSignedInSkipsDialogAndRoutesToMain() {
        // With a user id and sign key already stored, the launch takes the signed-in path and no
        // dialog is shown.
        signIn("10001", "k-10001")
        val splash = launch()
        assertNull(ShadowDialog.getLatestDialog())
        assertTrue(settle { route() != null })
        assertEquals("MainActivity", routedTo())
        assertTrue(splash.isFinishing)
        // The user's data is refreshed from the backend during the session check, and the server
        // returns the name "Alan".
        assertEquals("Alan", UserSpHelper.getUserData().name)
        AppStart.attribution!!.await("init", 5000)
    }

    @Test
    fun signedInWithoutSexRoutesToCompleteInfo() {
        signIn("20002", "k-20002")
        // Clearing Sex on the backend before launch makes the session check see an incomplete
        // profile, so the route becomes ComplementInfoActivity.
        runBlocking { RxHttp.postEncryptV("UpdateUserInfo").add("fields", "{\"Sex\":\"0\"}").toAwaitResponse<String>().await() }
        launch()
        assertTrue(settle { route() != null })
        assertEquals("ComplementInfoActivity", routedTo())
    }

    @Test
    fun unknownUser4211ClearsTokensAndStays() {
        signIn("99999", "")
        val splash = launch()
        // The server rejects this user, and the splash clears the stored token and user id, then
        // stays open with no route.
        assertTrue(settle { UserManager.getToken().isEmpty() })
        // The extra 500 ms shows that no route arrives later either.
        settle(500) { false }
        assertNull(route())
        assertEquals("", UserManager.getUserId())
        assertFalse(splash.isFinishing)
    }

    @Test
    fun wakeUpLinkInviteCodeReachesTheRoute() {
        UserSpHelper.setAgreePlatformRule(true)
        UserSpHelper.setFirstOpen(false)
        (app as com.example.myapplication.ProApp).onCreate()
        // The wake-up link's code parameter "W9" must be carried through to the quick-login route
        // as invite_code.
        launch(Intent(Intent.ACTION_VIEW, Uri.parse("cdniacda://open?code=W9")))
        assertTrue(settle { route() != null })
        assertEquals("LoginQuickActivity", routedTo())
        assertEquals("W9", route()!!.getStringExtra("invite_code"))
    }
}
