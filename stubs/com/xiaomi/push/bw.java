package com.xiaomi.push;

import android.content.Context;

/**
 * Stand-in for the push SDK's preferences helper (obfuscated name bw): long values in the app's
 * SharedPreferences.
 */
public class bw {

    private final Context context;

    private bw(Context context) {
        this.context = context;
    }

    public static bw a(Context context) {
        return new bw(context);
    }

    public long a(String prefsName, String key, long def) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getLong(key, def);
    }

    public void b(String prefsName, String key, long value) {
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putLong(key, value).apply();
    }
}
