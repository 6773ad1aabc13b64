/*
 * Holds one process-wide AES key and IV, loaded by init from the application's manifest meta-data.
 * Both getters return null until an init call finds the key setting. A missing key setting leaves
 * earlier values in place, and unreadable package info is logged rather than thrown.
 */
package app.crypto;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.nio.charset.StandardCharsets;

/**
 * The AES key and IV, from the app's settings: the manifest meta-data "push.aes_key" and
 * "push.aes_iv".
 */
public final class KeyProvider {
    public static final KeyProvider INSTANCE = new KeyProvider();
    public byte[] key;
    public byte[] iv;

    public static KeyProvider getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        try {
            Bundle settings = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // The key setting alone decides whether anything is loaded; the IV is read together
            // with it.
            if (settings != null && settings.getString("push.aes_key") != null) {
                // Stored as the UTF-8 bytes of the setting, the same conversion ByteCodec.decrypt
                // applies to its string key and IV.
                this.key = settings.getString("push.aes_key").getBytes(StandardCharsets.UTF_8);
                this.iv = settings.getString("push.aes_iv").getBytes(StandardCharsets.UTF_8);
            }
        } catch (PackageManager.NameNotFoundException e) {
            PushLogger.e("KeyProvider", "no application info: " + e.getMessage());
        }
    }

    public byte[] getKey() {
        return this.key;
    }

    public byte[] getIv() {
        return this.iv;
    }
}
