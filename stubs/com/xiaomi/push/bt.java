package com.xiaomi.push;

import android.content.Context;
import android.provider.Settings;

/**
 * Stand-in for the push SDK's device key helper (obfuscated name bt): the device's Android id.
 */
public class bt {

    public static String a(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
