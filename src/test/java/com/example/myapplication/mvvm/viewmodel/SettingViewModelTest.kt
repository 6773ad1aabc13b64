/*
 * Tests SettingViewModel's jobs on a fresh backend and cleared SharedPreferences with user 20002
 * signed in. The view model comes from ViewModelProvider on a plain host activity, which also
 * hosts the dialogs whose text the tests search for. Network-backed calls are awaited with settle,
 * while logout's effects are checked right after the call returns.
 */
package com.example.myapplication.mvvm.viewmodel

import android.content.ComponentName
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.common.UserSpHelper
import backend.BackendServer
import com.blankj.utilcode.util.SPUtils
import com.example.myapplication.AppStart
import com.example.myapplication.AppStart.Companion.settle
import com.example.myapplication.mvvm.model.UserData
import com.example.myapplication.mvvm.model.event.MatchEvent
import com.example.myapplication.utils.RongIMUtils
import com.example.myapplication.utils.dialog_task.TaskManger
import com.kongzue.dialogx.dialogs.CustomDialog
import dialogtask.DialogTask
import eventbus.EventBusHelper
import livedata.LiveDataManager
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import user.UserManager

/** The settings screen's jobs (the screen is not in this project): logoff status and cancel, update check, logout. */
@RunWith(RobolectricTestRunner::class)
class SettingViewModelTest {
    private lateinit var backend: BackendServer
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var host: AppCompatActivity
    private lateinit var vm: SettingViewModel

    @Before
    fun setUp() {
        backend = AppStart.startStandIns()
        // The store is cleared before sign-in so that sign-in's own writes survive while a
        // previous test's saved data does not.
        SPUtils.getInstance().clear(true)
        AppStart.signIn("20002", "k-20002")
        host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        vm = ViewModelProvider(host)[SettingViewModel::class.java]
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * Collects the text of every TextView under a view, depth first, so dialog text can be found
     * without knowing its ids.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun logoffStatusAndCancel() {
        vm.loadUserData()
        assertTrue(settle { vm.userData.value != null })
        // User 20002 starts with logoff_cnt 1 and logoff_time 1700100000.
        assertEquals(1 to 1700100000L, vm.userData.value!!.logoff_cnt to vm.userData.value!!.logoff_time)
        // Cancelling sets logoff_time to 0 and shows a confirmation dialog. A second cancel finds
        // nothing pending and only shows a toast.
        vm.cancleLogoff()
        assertTrue(settle { vm.userData.value!!.logoff_time == 0L })
        assertTrue(settle { "已取消注销账号！" in texts(host.window.decorView) })
        vm.cancleLogoff()
        assertTrue(settle { ShadowToast.getTextOfLatestToast() == "未申请注销" })
    }

    @Test
    fun manualUpdateCheck() {
        // The package info is mutable in place, so the version the app reports can be changed
        // between checks.
        val info = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
        info.versionName = "1.3.0.3"
        vm.checkVersion(host)
        assertTrue(settle { ShadowToast.getTextOfLatestToast() == "已是最新版本！" })
        info.versionName = "1.2.0"
        vm.checkVersion(host)
        assertTrue(settle { ShadowAlertDialog.getLatestAlertDialog() != null })
        val dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals("发现新版本 1.3.0.3", dialog.title.toString())
        assertTrue(dialog.isCancelable)
    }

    /**
     * Records the type of each MatchEvent posted while it is registered.
     */
    class Events { val got = ArrayList<Int>(); @Subscribe fun on(e: MatchEvent) { got.add(e.type) } }

    @Test
    fun logoutClearsSessionAndRoutesToQuickLogin() {
        // Registers the quick-login activity with the package manager so that routing to it
        // resolves.
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, "com.example.myapplication.LoginQuickActivity"))
        // Seeds each piece of session state logout must clear: saved user, a queued dialog task, a
        // LiveData value, and a subscriber for the event it posts.
        UserSpHelper.saveUserData(UserData().apply { name = "Cara" })
        TaskManger.instance.enqueueTask(DialogTask(1, 1, CustomDialog.build()))
        LiveDataManager.getInstance().with<String>("k").value = "v"
        val events = Events().also { EventBusHelper.getInstance().register(it) }
        vm.logout()
        assertEquals("", UserSpHelper.getUserData().name ?: "")
        assertEquals("" to "", UserManager.getToken() to RongIMUtils.getImToken())
        assertTrue(TaskManger.instance.queue.isNullOrEmpty())
        assertEquals(null, LiveDataManager.getInstance().with<String>("k").value)
        // logout posts exactly one MatchEvent, of type 7.
        assertEquals(listOf(7), events.got)
        assertEquals("com.example.myapplication.LoginQuickActivity", shadowOf(host).nextStartedActivity.component!!.className)
        // Unregistered so the subscriber does not outlive this test.
        EventBusHelper.getInstance().unregister(events)
    }
}
