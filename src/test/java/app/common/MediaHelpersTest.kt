/*
 * Checks the media helpers against Robolectric shadows: a saved bitmap and its scanner broadcast,
 * cache size before and after clearing, a single location fix stored under report keys, and the
 * customer chat started with user-based tokens.
 */
package app.common

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import cn.udesk.activity.UdeskChatActivity
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.Utils
import com.example.myapplication.mvvm.model.UserData
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import user.UserManager
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MediaHelpersTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before fun init() = Utils.init(app) // blankj keeps the first test's Application otherwise

    @Test
    fun savesBitmapWhereItSaysAndAnnouncesIt() {
        // A 30 by 20 bitmap must land in a FaceUnity directory and decode back at the same size.
        val path = MediaStorage.saveBitmap(app, Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888))!!
        assertEquals("FaceUnity", File(path).parentFile!!.name)
        val read = BitmapFactory.decodeFile(path)
        assertEquals(30, read.width); assertEquals(20, read.height)
        // The media-scanner broadcast must be the latest one and carry the saved file's path.
        val scan = shadowOf(app).broadcastIntents.last()
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.action); assertEquals(path, scan.data!!.path)
    }

    @Test
    fun cacheSizeThenCleared() {
        File(app.cacheDir, "sub").mkdirs()
        File(app.cacheDir, "sub/a.bin").writeBytes(ByteArray(1536))
        // 1536 bytes are 1536 / 1024 = 1.5 KB, shown with two decimals as 1.50KB.
        assertEquals("1.50KB", CacheCleaner.getTotalCacheSize(app))
        CacheCleaner.clearAppCache(app)
        assertEquals("0KB", CacheCleaner.getTotalCacheSize(app))
    }

    @Test
    fun oneFixStoredUnderTheReportKeys() {
        // Granted first, since location updates need the fine-location permission.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        var fixes = 0
        LocationHelper.startLocation { fixes++; LocationHelper.logLocation(it.longitude, it.latitude, "北京市", "北京", "010") }
        val lm = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val fix = Location(LocationManager.GPS_PROVIDER).apply { longitude = 116.397428; latitude = 39.908823 }
        shadowOf(lm).simulateLocation(fix)
        shadowOf(Looper.getMainLooper()).idle()
        // The same fix is sent twice, each followed by idling the main looper, yet the callback
        // may run only once.
        shadowOf(lm).simulateLocation(fix)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, fixes)
        // 116.397428 is expected stored as 116.4 and 39.908823 as 39.91, with the area code kept
        // as given.
        assertEquals("116.4", SPStaticUtils.getString(PrefKeys.longitudeKey))
        assertEquals("39.91", SPStaticUtils.getString(PrefKeys.latitudeKey))
        assertEquals("010", SPStaticUtils.getString(PrefKeys.codeKey))
    }

    @Test
    fun chatEnteredUnderUsersIdNotSessionToken() {
        UserManager.setToken("tok1"); UserManager.setUserId("10001")
        UserSpHelper.saveUserData(UserData().apply { name = "Ann" })
        // Token tok1 and user id 10001 are set first; both chat tokens must be 10001_tangai, built
        // from the user id, not tok1.
        UdeskHelper.startChat()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(UdeskChatActivity::class.java.name, started.component!!.className)
        assertEquals("10001_tangai", started.getStringExtra(UdeskChatActivity.EXTRA_SDK_TOKEN))
        // The nick name comes from the user data saved above.
        val info = started.getSerializableExtra(UdeskChatActivity.EXTRA_USER_INFO) as Map<*, *>
        assertEquals("Ann", info["nick_name"]); assertEquals("10001_tangai", info["customer_token"])
    }
}
