// Stand-in for the phone's system push service (a separate vendor app, reached by Intents): keeps a token per package and delivers to the app's receiver.
package com.vivo.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.HashMap;
import java.util.UUID;

import push.client.PushCommand;
import push.command.NotificationArrivedCommand;
import push.command.RegisterResultCommand;
import push.model.NotificationContent;
import push.request.PassThroughCommand;

public class PushServiceStandIn extends BroadcastReceiver {
    public static final String CLIENT_ACTION = "push.client.RECEIVE";
    public static final HashMap<String, String> tokens = new HashMap<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        String pkg = intent.getStringExtra("client_pkgname");
        int command = intent.getIntExtra("command", -1);
        Log.i("PushServiceStandIn", "command " + command + " from " + pkg);
        if (command == 2) {
            String token;
            synchronized (tokens) {
                token = tokens.get(pkg);
                if (token == null) {
                    token = UUID.randomUUID().toString().replace("-", "");
                    tokens.put(pkg, token);
                }
            }
            deliver(context, pkg, new RegisterResultCommand(intent.getStringExtra("req_id"), 0, token));
        }
    }

    public static void deliverNotification(Context context, String pkg, long messageId, String title, String content) {
        deliver(context, pkg, new NotificationArrivedCommand(messageId, 0, null, new NotificationContent(title, content, 0, null)));
    }

    public static void deliverMessage(Context context, String pkg, String content) {
        deliver(context, pkg, new PassThroughCommand(content));
    }

    static void deliver(Context context, String pkg, PushCommand command) {
        command.setClientPackage(pkg);
        Intent intent = new Intent(CLIENT_ACTION).setPackage(pkg);
        command.writeToIntent(intent);
        context.sendBroadcast(intent);
    }
}
