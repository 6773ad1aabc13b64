/*
 * Builds a ReportCommand with the given code and the message id as the string param "messageID",
 * then hands it to the shared PushClientManager to send.
 */
package app.crypto;

import android.content.Context;

import java.util.HashMap;

import push.client.PushClientManager;
import push.command.ReportCommand;

public final class ReportUtils {

    /**
     * Sends the report code for a message to the push service.
     */
    public static void report(Context context, long messageId, long code) {
        ReportCommand command = new ReportCommand(code);
        HashMap<String, String> params = new HashMap<>();
        // Sent as text, so message id 1234 travels as "1234".
        params.put("messageID", String.valueOf(messageId));
        command.setParams(params);
        PushClientManager.getInstance().sendCommand(command);
    }
}
