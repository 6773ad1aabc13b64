/*
 * Robolectric tests for PictureHelper. One test drives the whole avatar pick. It saves a JPEG in
 * the sandbox dir, opens the gallery and builds the picker from the intent the host started. It
 * then ticks and confirms the item, runs the crop activity and returns its result to the picker.
 * Finally it checks that the listener gets a square crop under the external files dir. The other
 * test calls CompressEngine directly with a path that does not exist. Both poll the main looper,
 * because results arrive after background work.
 */
package app.common

import android.Manifest
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.Utils
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.tahxzy.cdniacda.R
import com.yalantis.ucrop.UCropActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PictureHelperTest {
    /**
     * Runs pending main-looper tasks and then checks done, up to 200 rounds with 25 ms sleeps
     * between them, so it waits about 5 s at most. On timeout it returns quietly, and the next
     * `!!` or assertion is what fails.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(200) { shadowOf(Looper.getMainLooper()).idle(); if (done()) return; Thread.sleep(25) }
    }

    /** The avatar pick: the sandbox image chosen in the picker, cropped 1:1, reaches the listener. */
    @Test
    fun pickedImageReachesListenerCropped() {
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        // With the media read permissions granted up front, the picker loads the gallery without
        // asking for them.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        File(PictureHelper.getSandboxDir(host), "a.jpg").outputStream().use {
            // The image is 40×20, so the equal width and height asserted at the end can only come
            // from the 1:1 crop.
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the picker drops calls within 600 ms of boot
        var picked: List<LocalMedia?>? = null
        PictureHelper.openImageGallery(host, object : OnResultCallbackListener<LocalMedia?> {
            override fun onResult(result: ArrayList<LocalMedia?>?) { picked = result }
            override fun onCancel() {}
        })
        // Robolectric only records activity starts, so the picker is built from the intent that
        // openImageGallery started on the host.
        val selector = Robolectric.buildActivity(PictureSelectorSupporterActivity::class.java, shadowOf(host).nextStartedActivity!!).setup().get()
        val grid = selector.findViewById<RecyclerView>(R.id.recycler)
        idleUntil { (grid.adapter?.itemCount ?: 0) > 1 } // the camera cell, then a.jpg
        // Measuring and laying out the grid by hand creates the view holders, so position 1 can be
        // found.
        grid.measure(1080, 1920); grid.layout(0, 0, 1080, 1920)
        grid.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.btnCheck).performClick()
        selector.findViewById<View>(R.id.ps_complete_select).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Confirming the pick starts the crop for a result from the picker. Robolectric only
        // records it, so the crop activity is built from that intent and run until it finishes.
        val cropStart = shadowOf(selector).nextStartedActivityForResult
        val crop = Robolectric.buildActivity(UCropActivity::class.java, cropStart.intent).setup().get()
        idleUntil { crop.isFinishing }
        // Returns the crop's result code and intent to the picker as the system would, which lets
        // the picker deliver the final list.
        shadowOf(selector).receiveResult(cropStart.intent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        idleUntil { picked != null }
        val cutPath = picked!!.single()!!.cutPath
        assertTrue(cutPath, cutPath.startsWith(host.getExternalFilesDir(null)!!.path))
        val cut = BitmapFactory.decodeFile(cutPath)
        assertEquals(cut.width, cut.height)
    }

    /** Luban reports an unreadable source with no Throwable: the engine hands back the source without a compressed path. */
    @Test
    fun unreadableSourceComesBackUncompressed() {
        val results = HashMap<String, String?>()
        // Results are keyed by source path, so the expected map proves the source came back and
        // that its output is null rather than absent.
        PictureHelper.CompressEngine().onStartCompress(RuntimeEnvironment.getApplication(), arrayListOf(Uri.parse("/no/such.jpg"))) { src, out -> results[src] = out }
        idleUntil { results.isNotEmpty() }
        assertEquals(mapOf("/no/such.jpg" to null), results)
    }
}
