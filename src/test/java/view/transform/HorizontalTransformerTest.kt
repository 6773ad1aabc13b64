package view.transform

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HorizontalTransformerTest {

    @Test
    fun scalesAroundTheCentreByDistance() {
        val page = View(RuntimeEnvironment.getApplication()).apply { layout(0, 0, 200, 100) }
        val transformer: PageTransformer = HorizontalTransformer()
        transformer.transformPage(page, 0f)
        assertEquals(1f, page.scaleX, 0.001f)
        transformer.transformPage(page, -1f)
        assertEquals(0.8f, page.scaleY, 0.001f)
        assertEquals(100f, page.pivotX, 0.001f)
        assertEquals(50f, page.pivotY, 0.001f)

        HorizontalTransformer.Builder().minScale(0.5f).build().transformPage(page, 1f)
        assertEquals(0.5f, page.scaleX, 0.001f)
    }
}
