/*
 * Defines the callback the push client uses to report results to the app. Every method receives
 * the Context of the incoming intent first. The tag and alias results carry a result code, the
 * names split into done and failed lists, and the request id they answer.
 */
package app.push.receive;

import android.content.Context;

import java.util.List;

import push.model.NotificationContent;

/**
 * The app's receiver of push results, handed in with each incoming intent
 * (PushClientManager.dispatchIntent).
 */
public interface ReceiveCallback {
    void onReceiveRegId(Context context, String regId);

    void onNotificationMessageArrived(Context context, long messageId, NotificationContent content);

    void onTransmissionMessage(Context context, String content);

    void onDelTags(Context context, int code, List<String> done, List<String> failed, String requestId);

    void onDelAlias(Context context, int code, List<String> done, List<String> failed, String requestId);

    void onLog(Context context, String content, int level, String extra);
}
