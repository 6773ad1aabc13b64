package cn.udesk;

import android.content.Context;
import android.content.Intent;
import cn.udesk.activity.UdeskChatActivity;
import cn.udesk.config.UdeskConfig;
import java.util.HashMap;

/**
 * Stand-in for the Udesk customer-service SDK's entry point (the SDK is not served by any registry
 * and needs Udesk's servers): entering the chat opens a plain chat screen with the token and the
 * user's fields.
 */
public class UdeskSDKManager {
    private static final UdeskSDKManager INSTANCE = new UdeskSDKManager();

    public static UdeskSDKManager getInstance() {
        return INSTANCE;
    }

    /**
     * Opens a local screen instead of a Udesk conversation; of the config, only the default user
     * info is passed on.
     */
    public void entryChat(Context context, UdeskConfig config, String sdkToken) {
        Intent intent = new Intent(context, UdeskChatActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(UdeskChatActivity.EXTRA_SDK_TOKEN, sdkToken)
                .putExtra(UdeskChatActivity.EXTRA_USER_INFO, new HashMap<>(config.defaultUserInfo));
        context.startActivity(intent);
    }
}
