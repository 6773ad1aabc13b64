/*
 * Drives the Mine tab's pages under Robolectric against a backend that setUp starts with user
 * 10001 signed in, and that tearDown stops. Each test builds a real activity, dialog or view model
 * and acts through its views. It uses AppStart.settle to wait for network work, then checks views,
 * toasts, activity results, or the server's own data read back through RxHttp. The expense test
 * switches UserManager's sign key mid-test to make requests fail or succeed, so the order of those
 * switches matters.
 */
package com.example.myapplication.mvvm.view.mine

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.network.RxHttp
import backend.BackendServer
import com.blankj.utilcode.util.ActivityUtils
import com.example.myapplication.AppStart
import com.example.myapplication.AppStart.Companion.settle
import com.example.myapplication.mvvm.model.UserData
import com.example.myapplication.mvvm.view.adapter.ItemListAdapter
import com.example.myapplication.mvvm.viewmodel.EditUserInfoViewModel
import com.kongzue.dialogx.dialogs.CustomDialog
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.tahxzy.cdniacda.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import rxhttp.wrapper.param.toAwaitResponse
import user.UserManager

/** The Mine tab's own pages: companion voice, expense records, label description, the edit-info view model. */
@RunWith(RobolectricTestRunner::class)
class MinePagesTest {
    private lateinit var backend: BackendServer

    /**
     * Runs before every test, so each test starts with a fresh backend and user 10001 signed in
     * with its matching key.
     */
    @Before
    fun setUp() {
        backend = AppStart.startStandIns()
        AppStart.signIn("10001", "k-10001")
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * Runs EditSignActivity through its full lifecycle, with the starting text passed under
     * "intro", the same extra key the page returns its result under.
     */
    private fun editSign(intro: String) = Robolectric.buildActivity(EditSignActivity::class.java,
        Intent().putExtra("intro", intro)).setup().get()

    @Test
    fun companionVoiceUnchangedBlankAndSaved() {
        val same = editSign("Hello there")
        // The counter shows length over a limit of 30: "Hello there" is 11 characters, hence
        // 11/30.
        assertEquals("11/30", same.mBinding.tvSignCount.text.toString())
        // Trimmed, this equals the starting text, so the page finishes at once with no settle and
        // no save to wait for.
        same.mBinding.editSign.setText(" Hello there ")
        same.findViewById<View>(R.id.tv_base_right).performClick()
        assertTrue(same.isFinishing)

        val blank = editSign("Hello there")
        // Text of spaces only counts as blank, so the page shows the toast and stays open.
        blank.mBinding.editSign.setText("   ")
        blank.setToolbarRightTextClick()
        assertEquals("陪伴心声不能为空", ShadowToast.getTextOfLatestToast())
        assertFalse(blank.isFinishing)

        val saved = editSign("Hello there")
        saved.mBinding.editSign.setText("hello")
        assertEquals("5/30", saved.mBinding.tvSignCount.text.toString())
        saved.setToolbarRightTextClick()
        // Changed text is saved over the network, so finishing is awaited. The page then returns
        // result code 8 with the new text, and the Desc field is read back from the server to show
        // the save reached it.
        assertTrue(settle { saved.isFinishing })
        assertEquals(8, shadowOf(saved).resultCode)
        assertEquals("hello", shadowOf(saved).resultIntent.getStringExtra("intro"))
        val desc = runBlocking { RxHttp.postEncryptV("GetUserInfo").add("fileds", "Desc").toAwaitResponse<UserData>().await() }
        assertEquals("hello", desc.desc)
    }

    /**
     * Returns whichever of the loading, empty and retry views is visible with a visible parent. It
     * returns null when none is, meaning the list itself is showing.
     */
    private fun state(page: ExpendDetailActivity) =
        listOf(R.id.pb_state_loading, R.id.tv_state_empty, R.id.tv_state_retry).firstOrNull {
            page.findViewById<View>(it).visibility == View.VISIBLE && (page.findViewById<View>(it).parent as View).visibility == View.VISIBLE
        }

    /**
     * SmartRefreshLayout has no getter for this flag, so the private field is read by reflection.
     */
    private fun field(name: String) = SmartRefreshLayout::class.java.getDeclaredField(name).apply { isAccessible = true }

    private fun noMoreData(page: ExpendDetailActivity) = field("mFooterNoMoreData").getBoolean(page.binding.refreshLayout)

    @Test
    fun expenseRecordsEmptyPagesNoMoreRetryAndTap() {
        // Signing in as 20002 leads to the empty state once the first load settles.
        UserManager.setUserId("20002"); UserManager.setSignKey("k-20002")
        val empty = Robolectric.buildActivity(ExpendDetailActivity::class.java).setup().get()
        assertTrue(settle { state(empty) == R.id.tv_state_empty })

        // A wrong sign key makes the first load fail. A page size of 1 spreads user 10001's two
        // records over two pages.
        UserManager.setUserId("10001"); UserManager.setSignKey("wrong")
        backend.setLimit("page_size", 1)
        val page = Robolectric.buildActivity(ExpendDetailActivity::class.java).setup().get()
        assertTrue(settle { state(page) == R.id.tv_state_retry })
        UserManager.setSignKey("k-10001")
        // Retrying with the right key loads one record, and noMoreData stays false because that
        // page came back full.
        page.findViewById<View>(R.id.tv_state_retry).performClick()
        val adapter = page.binding.recyclerView.adapter as ItemListAdapter
        assertTrue(settle { state(page) == null && adapter.itemCount == 1 })
        assertFalse(noMoreData(page))
        // a failed refresh, then a failed load-more: each spinner stops, and the list and its cursor stay
        UserManager.setSignKey("wrong")
        // Each failure shows one toast, so the running toast count tells the refresh failure apart
        // from the load-more failure.
        page.binding.refreshLayout.autoRefresh()
        assertTrue(settle { page.binding.refreshLayout.state == RefreshState.None && ShadowToast.shownToastCount() == 1 })
        page.binding.refreshLayout.autoLoadMore()
        assertTrue(settle { page.binding.refreshLayout.state == RefreshState.None && ShadowToast.shownToastCount() == 2 })
        UserManager.setSignKey("k-10001")
        // With the key restored, load-more appends the second record, and since nothing follows it
        // the footer switches to no more data.
        page.binding.refreshLayout.autoLoadMore()
        assertTrue(settle { adapter.itemCount == 2 && noMoreData(page) })
        // The RecyclerView gets no layout pass of its own here, so it is measured and laid out by
        // hand to create view holders.
        page.binding.recyclerView.measure(1080, 1920); page.binding.recyclerView.layout(0, 0, 1080, 1920)
        assertEquals("Gift Rose", page.binding.recyclerView.findViewHolderForAdapterPosition(1)!!
            .itemView.findViewById<TextView>(R.id.tv_title).text.toString())

        ShadowLog.clear()
        // Tapping a record routes through ARouter; no activity is registered for that route, so
        // its only visible effect is that log line.
        page.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(listOf("no activity for route /mine/PersonCenterActivity"), ShadowLog.getLogsForTag("ARouter").map { it.msg })
    }

    @Test
    fun labelDescriptionDialog() {
        val host = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        assertEquals(host, ActivityUtils.getTopActivity())
        // The binder's boolean picks the title: true and false give the two titles checked below.
        val dialog = CustomDialog.build().setCustomView(LabelDescDialogBinder(true)).show(host)
        // A condition that never holds makes settle use its whole 500 budget, giving the dialog
        // time to show before it is read.
        settle(500) { false }
        val view = dialog.customView
        assertEquals("特长说明", view.findViewById<TextView>(R.id.tv_title).text.toString())
        view.findViewById<View>(R.id.tv_confirm).performClick()
        settle(500) { false }
        assertFalse(dialog.isShow)
        val interest = CustomDialog.build().setCustomView(LabelDescDialogBinder(false)).show(host)
        settle(500) { false }
        assertEquals("兴趣标签说明", interest.customView.findViewById<TextView>(R.id.tv_title).text.toString())
    }

    @Test
    fun editUserInfoViewModelFromKoinOncePerActivity() {
        val host = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        // Invoking the provider twice for the same activity yields the same instance, so the view
        // model lives as long as that activity.
        val first = EditUserInfoViewModelProvider(host, null, null, null)()
        assertTrue(first is EditUserInfoViewModel)
        assertSame(first, EditUserInfoViewModelProvider(host, null, null, null)())
    }
}
