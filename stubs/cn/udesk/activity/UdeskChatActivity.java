package cn.udesk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;
import java.util.Map;

/**
 * Stand-in for the Udesk SDK's chat screen: a plain page naming the user the chat was entered
 * for (no messages: the service is Udesk's).
 */
public class UdeskChatActivity extends Activity {
    public static final String EXTRA_SDK_TOKEN = "udesk_sdk_token";
    public static final String EXTRA_USER_INFO = "udesk_user_info";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Map<?, ?> info = (Map<?, ?>) getIntent().getSerializableExtra(EXTRA_USER_INFO);
        TextView text = new TextView(this);
        // Shows only the nick_name entry, or the text null when that key is absent; no messages
        // load.
        text.setText(info == null ? "" : String.valueOf(info.get("nick_name")));
        setContentView(text);
    }
}
