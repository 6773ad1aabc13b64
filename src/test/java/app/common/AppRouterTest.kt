/*
 * Checks that navigating to the image screen starts the declared activity with its position and
 * URL list extras, and that a route to an undeclared screen starts nothing.
 */
package app.common

import android.app.Activity
import com.blankj.utilcode.util.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A test-only screen standing where /mine/ShowImageActivity would be declared. */
class ShowImageActivity : Activity()

@RunWith(RobolectricTestRunner::class)
class AppRouterTest {
    @Test
    fun opensActivityByRouteWithExtras() {
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        // Declares the test activity in the shadow package manager so a lookup among the package's
        // declared activities can find it by simple name.
        shadowOf(app.packageManager).addOrUpdateActivity(
            android.content.pm.ActivityInfo().apply { name = ShowImageActivity::class.java.name; packageName = app.packageName })
        AppRouter.navigateToShowImage(2, arrayListOf("u1", "u2"), null)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(ShowImageActivity::class.java.name, intent.component!!.className)
        assertEquals(2, intent.getIntExtra("position", 0))
        assertEquals(arrayListOf("u1", "u2"), intent.getStringArrayListExtra("picUrls"))

        // a route to a screen that is not in this project opens nothing
        AppRouter.navigateToUpdateNick(Robolectric.buildActivity(Activity::class.java).setup().get(), "nick")
        // The earlier start was already taken by nextStartedActivity, so null here means this call
        // started nothing.
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
