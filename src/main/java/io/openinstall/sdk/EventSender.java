/*
 * Queues usage events and uploads them in batches. Every queue access and every report runs as a
 * message on the handler's looper, so the queue and lastReport are only touched from that thread.
 * send filters each event by config, enqueues it, and reports at once for an immediate event or a
 * full queue. reportIfDue reports when the period since the last successful report has passed.
 */
package io.openinstall.sdk;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.install.ComponentHub;
import app.install.ConfigData;
import app.install.EventQueue;

/**
 * The event sender. Events the config allows go to the file queue on the handler's thread; a batch
 * goes to stats/events once the report period has passed (10 s unless the config says otherwise),
 * at once for an immediate event or a full queue, and the backup is dropped when the server took it.
 */
public class EventSender {
    public final Handler handler;
    public final EventQueue queue;
    public final ComponentHub hub;
    /**
     * Starts at 0, so the first reportIfDue with queued events reports at once.
     */
    public long lastReport;

    public EventSender(Application application, Looper looper, ComponentHub hub) {
        this.handler = new Handler(looper);
        this.queue = new EventQueue(application, "FM_events");
        this.hub = hub;
    }

    public void send(final UsageEvent message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!allowed(message)) {
                    return;
                }
                queue.enqueue(message);
                if (message.immediate || queue.isFull()) {
                    report();
                }
            }
        });
    }

    public void reportIfDue() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Long period = hub.getConfigData().getReportPeriod();
                // The period is in seconds. For example, a period of 30 needs 30000 ms since the
                // last success, and a null period means 10 s.
                if (!queue.isEmpty() && System.currentTimeMillis() - lastReport >= (period == null ? 10 : period) * 1000) {
                    report();
                }
            }
        });
    }

    public final boolean allowed(UsageEvent message) {
        ConfigData config = hub.getConfigData();
        // Register and session events have their own switches; every other name uses the general
        // event switch.
        if (UsageEvent.REGISTER.equals(message.name)) {
            return config.isRegisterStatsEnabled();
        }
        if (UsageEvent.SESSION.equals(message.name)) {
            return config.valueOrTrue(config.aliveStatsEnabled);
        }
        return config.isEventStatsEnabled();
    }

    public final void report() {
        String batch = queue.takeBatch();
        // An empty batch sends nothing and leaves lastReport as it is.
        if (TextUtils.isEmpty(batch)) {
            return;
        }
        // The backup is dropped and lastReport moved only on success, so after a failed batch the
        // period has already passed at the next check.
        if (hub.getApiRequester().reportEvents(batch).isSuccess()) {
            queue.dropBackup();
            lastReport = System.currentTimeMillis();
        }
    }
}
