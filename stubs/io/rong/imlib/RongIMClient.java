package io.rong.imlib;

import app.common.UserSpHelper;
import user.UserManager;

/**
 * Stand-in for the RongCloud IM client (not served by any registry): the current user is the
 * app's stored user, the delta time (local minus server, ms) comes from the server time offset
 * the app stored.
 */
public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();

    public static RongIMClient getInstance() { return INSTANCE; }

    public String getCurrentUserId() { return UserManager.getUserId(); }

    public long getDeltaTime() {
        return System.currentTimeMillis() - UserSpHelper.INSTANCE.getServerTimeSeconds() * 1000;
    }

    public interface ResultCallback<T> {
        void onSuccess(T t);
    }
}
