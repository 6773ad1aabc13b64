/*
 * Converts bytes to lower-case hex text and decrypts AES-CBC data whose key and IV come as
 * strings.
 */
package app.crypto;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class ByteCodec {

    /**
     * Lower-case hex: n bytes give 2n characters.
     */
    public static String encode(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // b & 0xff turns the signed byte into 0..255, so a byte of -1 prints "ff" rather than
            // a sign-extended value.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /**
     * The counterpart of AesCipher.encrypt: AES/CBC/PKCS5Padding with the UTF-8 bytes of iv and key.
     */
    public static byte[] decrypt(String iv, String key, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // AES needs a key of 16, 24 or 32 UTF-8 bytes and a 16-byte IV; any other length makes
        // init throw, and the exception reaches the caller.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        // A wrong key, IV or damaged data usually shows up here as a padding exception, which is
        // also passed on to the caller.
        return cipher.doFinal(data);
    }
}
