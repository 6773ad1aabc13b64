/*
 * Tests ApiHelper's parameter signing, encrypted common parameters, version numbers and call
 * limiter, with user values set through UserManager.
 */
package app.common

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import user.UserManager

@RunWith(RobolectricTestRunner::class)
class ApiHelperTest {
    @Test
    fun signsSortedParamsWithSignKey() {
        // Runs before any sign key is set; after setSignKey the same parameters give a different
        // digest, so the key enters the signature.
        assertEquals("2C1A32F7FB81FE0B61FF0456F2801F8A", ApiHelper.signParams(mapOf("b" to "2", "a" to "1"), "GetX"))
        UserManager.setSignKey("k9")
        assertEquals("86193562968C9399A5E5DEA56B868707", ApiHelper.signParams(mapOf("b" to "2", "a" to "1"), "GetX"))
        assertEquals("", ApiHelper.signParams(null, "GetX"))
    }

    @Test
    fun buildsEncryptedCommonParams() {
        UserManager.setUserId("42")
        val params = ApiHelper.buildRequestParams("GetDeviceConfig")
        assertEquals("42", params["uid"])
        val cipher = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(javax.crypto.Cipher.DECRYPT_MODE, AesUtil.keySpec, AesUtil.ivSpec)
        val plain = String(cipher.doFinal(android.util.Base64.decode(params["param"], android.util.Base64.NO_WRAP)))
        // The param value is Base64 AES text of a query string, which here must start with vendor=
        // and end with an androidId key.
        assertTrue(plain, plain.startsWith("vendor=") && plain.endsWith("&androidId="))
    }

    @Test
    fun comparesVersions() {
        assertEquals(1030003.0, ApiHelper.versionToNumber("1.3.0.3"), 0.0)
        assertTrue(ApiHelper.versionToNumber("1.3.1.0") > ApiHelper.versionToNumber("1.3.0.9"))
        assertEquals(1.0, ApiHelper.versionToNumber(""), 0.0)
    }

    @Test
    fun rateLimiterLetsOneCallPerWindow() {
        // lastCallTime is shared state, so it is reset first; the first call then passes and an
        // immediate second one is refused.
        ApiHelper.lastCallTime = 0
        assertTrue(ApiHelper.tryAcquire())
        assertFalse(ApiHelper.tryAcquire())
    }
}
