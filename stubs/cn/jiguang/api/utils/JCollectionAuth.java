package cn.jiguang.api.utils;

import android.content.Context;

/**
 * Stand-in for JCore's consent switch (cn.jiguang.api.utils.JCollectionAuth): keeps the flag the
 * app passes in its SharedPreferences; the push vendor's SDK itself is not in this build.
 */
public class JCollectionAuth {
    private static final String PREFS = "jcore_auth";
    private static final String KEY = "auth";

    public static void setAuth(Context context, boolean auth) {
        // Only stores the flag, unlike JCore's switch, which also turns its data collection on or
        // off.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY, auth).apply();
    }
}
