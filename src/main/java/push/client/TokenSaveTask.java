/*
 * Stores a register token in two places: in the manager's memory through assignToken, and under
 * "APP_TOKEN" in its preferences.
 */
package push.client;

import android.text.TextUtils;

/**
 * Keeps a token in memory and in the preferences, on the worker thread. An empty token is nothing
 * to keep.
 */
public final class TokenSaveTask implements Runnable {
    public final PushClientManager client;
    public final String token;

    public TokenSaveTask(PushClientManager client, String token) {
        this.client = client;
        this.token = token;
    }

    @Override
    public void run() {
        // TextUtils.isEmpty is also true for null, so a null token changes nothing either.
        if (TextUtils.isEmpty(this.token)) {
            return;
        }
        // Memory is updated before the preferences are written.
        PushClientManager.assignToken(this.client, this.token);
        PushClientManager.preferencesOf(this.client).putString("APP_TOKEN", this.token);
    }
}
