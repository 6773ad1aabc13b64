/*
 * Broadcasts from the push service go to PushClientManager, which parses them and calls the
 * ReceiveCallback methods back on this receiver. Registration ids are stored, notification
 * messages are posted on the "push" channel, and the other callbacks only write to the log.
 */
package com.example.myapplication.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.tahxzy.cdniacda.R;

import java.util.List;

import app.push.receive.ReceiveCallback;
import push.client.PushClientManager;
import push.model.NotificationContent;

/**
 * The app's receiver of push results: the push service's intents go to the push client, which
 * answers here. It shows arrived notifications and keeps the token (preferences "push", "token").
 */
public class PushMessageReceiver extends BroadcastReceiver implements ReceiveCallback {
    static final String CHANNEL = "push";

    @Override
    public void onReceive(Context context, Intent intent) {
        PushClientManager.getInstance().dispatchIntent(intent, this);
    }

    @Override
    public void onReceiveRegId(Context context, String regId) {
        // apply writes asynchronously, and each new id overwrites the stored one.
        context.getSharedPreferences("push", Context.MODE_PRIVATE).edit().putString("token", regId).apply();
    }

    @Override
    public void onNotificationMessageArrived(Context context, long messageId, NotificationContent content) {
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        // Creating the channel on every message is harmless, because re-creating an existing
        // channel id only updates its name. NotificationManagerCompat skips channels below Android
        // 8.
        manager.createNotificationChannel(new NotificationChannelCompat.Builder(CHANNEL,
                NotificationManagerCompat.IMPORTANCE_DEFAULT).setName(context.getString(R.string.app_name)).build());
        // The id is messageId cut to 32 bits, so a later message with the same id replaces the
        // earlier notification. For example, 4294967297 becomes 1.
        manager.notify((int) messageId, new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(content.getTitle())
                .setContentText(content.getContent())
                .setAutoCancel(true)
                .build());
    }

    @Override
    public void onTransmissionMessage(Context context, String content) {
        Log.i("PushMessageReceiver", "message: " + content);
    }

    @Override
    public void onDelTags(Context context, int code, List<String> done, List<String> failed, String requestId) {
        Log.i("PushMessageReceiver", "tags deleted " + code + ": " + done + ", failed " + failed);
    }

    @Override
    public void onDelAlias(Context context, int code, List<String> done, List<String> failed, String requestId) {
        Log.i("PushMessageReceiver", "alias deleted " + code + ": " + done + ", failed " + failed);
    }

    @Override
    public void onLog(Context context, String content, int level, String extra) {
        // level is passed straight through as the android.util.Log priority.
        Log.println(level, "PushMessageReceiver", content);
    }
}
