/*
 * Checks that AesUtil's Base64 output decrypts under AES/CBC/PKCS5Padding with its own key and IV
 * back to the UTF-8 input, non-ASCII character included, and that its Base64 encode and decode
 * round-trip.
 */
package app.common

import android.util.Base64
import javax.crypto.Cipher
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AesUtilTest {
    @Test
    fun encryptsToBase64AndDecryptsBack() {
        val enc = AesUtil.encryptToBase64("a=1&b=中")
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, AesUtil.keySpec, AesUtil.ivSpec)
        assertEquals("a=1&b=中", String(cipher.doFinal(Base64.decode(enc, Base64.NO_WRAP)), Charsets.UTF_8))
        assertEquals("a=1&b=中", AesUtil.decodeBase64(AesUtil.encodeBase64("a=1&b=中")))
    }
}
