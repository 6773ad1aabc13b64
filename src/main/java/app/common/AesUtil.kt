/*
 * Turns strings into AES-encrypted Base64 text, and converts plain text to and from Base64 without
 * a key. The key and IV sit in two nullable fields. The keySpec and ivSpec getters fill these with
 * defaults on first use and pad or cut them to a fixed length. encrypt reads both getters on every
 * call and turns any failure into null, and encryptToBase64 chains string-to-bytes, encrypt and
 * Base64 encoding.
 */
package app.common

import android.util.Base64
import charset.AppCharsets
import java.io.UnsupportedEncodingException
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AesUtil {
    private var key: String? = null
    private var iv: String? = null//偏移量 16个字节

    /**
     * Right-pads iv with '0' up to 16 characters or cuts it to 16, so "abc" becomes "abc" followed
     * by thirteen zeros.
     */
    val ivSpec: IvParameterSpec
        get() {
            if (iv == null) { iv = "" }
            val sb = StringBuffer(16)// 不够16个字节就补0
            sb.append(iv)
            while (sb.length < 16) { sb.append("0") }
            if (sb.length > 16) { sb.setLength(16) }
            var bytes: ByteArray? = null
            try {
                bytes = sb.toString().toByteArray(AppCharsets.DEFAULT)
            } catch (e: UnsupportedEncodingException) {
            }
            return IvParameterSpec(bytes)
        }
    /**
     * Applies the same pad-or-cut rule at 32 characters, so a 20-character key gains twelve zeros
     * and a 40-character key loses its last eight. It also fills a null iv, and because encrypt
     * evaluates keySpec before ivSpec, ivSpec then pads that default.
     */
    val keySpec: SecretKeySpec
        get() {
            if (key == null) { key = "YOUR_AES_KEY" }
            if (iv == null) { iv = "YOUR_AES_IV" }
            val sb = StringBuffer(32)// 不够32个字节就补0
            sb.append(key)
            while (sb.length < 32) { sb.append("0") }
            if (sb.length > 32) { sb.setLength(32) }
            var bytes: ByteArray? = null
            try {
                bytes = sb.toString().toByteArray(AppCharsets.DEFAULT)
            } catch (e: UnsupportedEncodingException) {
            }
            return SecretKeySpec(bytes, "AES")
        }

    /**
     * Returns null when the input is not valid Base64, because the decoder's exception is
     * swallowed and baseDecode stays null.
     */
    fun decodeBase64(content: String): String? {
        var baseDecode: ByteArray? = null
        var decode: String? = null
        try {
            val value = content.toByteArray(AppCharsets.DEFAULT)
            baseDecode = Base64.decode(value, Base64.NO_WRAP)
        } catch (e: Exception) {
        }
        if (baseDecode == null) { return null }
        try {
            decode = String(baseDecode , AppCharsets.DEFAULT)//转字符串
        } catch (e: UnsupportedEncodingException) {
        }
        return decode
    }
    fun encodeBase64(content: String): String {
        var baseDecode: ByteArray? = null
        try {
            baseDecode = content.toByteArray(AppCharsets.DEFAULT) //转二进制
        } catch (e: Exception) { }
        return Base64.encodeToString(baseDecode, Base64.NO_WRAP)
    }

    fun encrypt(content: ByteArray?): ByteArray? {
        try {
            // CBC with PKCS5 padding rounds the output up to the next multiple of 16 bytes, so a
            // 5-byte input gives 16 bytes and a 16-byte input gives 32.
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec)
            return cipher.doFinal(content)
        } catch (e: Exception) { }
        return null
    }

    fun encryptToBase64(content: String): String {
        var encr: ByteArray? = null
        try {
            encr = content.toByteArray(AppCharsets.DEFAULT)
        } catch (e: Exception) { }
        return Base64.encodeToString(encrypt(encr), Base64.NO_WRAP)
    }
}
