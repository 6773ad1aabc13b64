/*
 * Encrypts and decrypts UTF-8 strings with AES in CBC mode with PKCS5 padding, and passes
 * ciphertext around as unwrapped Base64. One shared instance is built from the application
 * context; building it seeds KeyProvider and caches its IV and key. Both directions run the cached
 * bytes through ByteCodec.encode and use the resulting strings as key material, so encrypt and
 * decrypt agree only while the same IV and key are in place.
 */
package app.crypto;

import android.content.Context;
import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
    public static volatile AesCipher instance;
    public byte[] iv;
    public byte[] key;

    public AesCipher(Context context) {
        // Seed the shared key provider before taking its IV and key
        KeyProvider.getInstance().init(AppContextUtils.getSeed(context));
        KeyProvider keyProvider = KeyProvider.getInstance();
        this.iv = keyProvider.getIv();
        this.key = keyProvider.getKey();
    }

    public static AesCipher getInstance(Context context) {
        if (instance == null) {
            synchronized (AesCipher.class) {
                if (instance == null) {
                    // Using the application context instead of the caller's context keeps the
                    // shared instance from holding a shorter-lived one, and volatile with the
                    // second null check lets only one thread construct it.
                    instance = new AesCipher(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public final String encrypt(String data) throws Exception {
        String ivStr = ByteCodec.encode(this.getIv());

        String keyStr = ByteCodec.encode(this.getKey());

        byte[] bytes = data.getBytes("utf-8");

        // The AES key is the UTF-8 bytes of the encoded string, not the raw key bytes, so that
        // string must be 16, 24 or 32 bytes long or cipher.init throws.
        SecretKeySpec secKey = new SecretKeySpec(keyStr.getBytes("utf-8"), "AES");

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

        // In the same way, the encoded IV string must come out as exactly 16 bytes for CBC.
        IvParameterSpec spec = new IvParameterSpec(ivStr.getBytes("utf-8"));

        cipher.init(Cipher.ENCRYPT_MODE, secKey, spec);


        byte[] content = cipher.doFinal(bytes);
        return Base64.encodeToString(content, Base64.NO_WRAP);
    }

    // Falls back to the provider's IV when none is cached
    public final byte[] getIv() {
        if (iv == null || iv.length <= 0)
            return KeyProvider.getInstance().getIv();
        return this.iv;
    }

    public final String decrypt(String entrypStr) throws Exception {
        String ivstr = ByteCodec.encode(this.getIv());
        String keyStr = ByteCodec.encode(this.getKey());

        byte[] encryptByte = Base64.decode(entrypStr, Base64.NO_WRAP);
        // Only the Base64 decoding happens here; the cipher work goes to ByteCodec.decrypt with
        // the same encoded IV and key strings that encrypt builds.
        byte[] resutByte = ByteCodec.decrypt(ivstr, keyStr, encryptByte);
        return new String(resutByte, "utf-8");
    }

    // Falls back to the provider's key when none is cached
    public final byte[] getKey() {
        if (key == null || key.length <= 0)
            return KeyProvider.getInstance().getKey();
        return this.key;
    }

}
