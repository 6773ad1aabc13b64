package io.rong.imkit.userinfo;

import io.rong.imlib.model.UserInfo;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the RongCloud IM kit's user-info cache (the IM SDK is not served by any
 * registry): an in-memory cache of UserInfo by user id.
 */
public class RongUserInfoManager {
    private static final RongUserInfoManager INSTANCE = new RongUserInfoManager();
    private final Map<String, UserInfo> cache = new ConcurrentHashMap<>();
    private final List<UserDataObserver> observers = new CopyOnWriteArrayList<>();

    /** Told when a user's info in the cache changes. */
    public interface UserDataObserver {
        void onUserUpdate(UserInfo info);
    }

    public void addUserDataObserver(UserDataObserver observer) { observers.add(observer); }

    public void removeUserDataObserver(UserDataObserver observer) { observers.remove(observer); }

    public static RongUserInfoManager getInstance() { return INSTANCE; }

    public void refreshUserInfoCache(UserInfo info) {
        if (info != null && info.getUserId() != null) {
            cache.put(info.getUserId(), info);
            for (UserDataObserver o : observers) o.onUserUpdate(info);
        }
    }

    /**
     * An uncached user gives null here and nothing more; the SDK's manager would also ask the
     * app's user-info provider.
     */
    public UserInfo getUserInfo(String userId) {
        return userId == null ? null : cache.get(userId);
    }
}
