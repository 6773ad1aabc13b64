/*
 * Takes usage events (registration, session length, custom effect points) and hands them to an
 * EventSender running on its own HandlerThread. Construction starts that thread, then a worker
 * that waits up to ten seconds at a time on eventQueue before asking the sender to report anything
 * due, then registers activity callbacks that time foreground sessions. running is volatile
 * because the worker thread reads it on every loop.
 */
package app.install;

import android.app.Application;
import android.os.HandlerThread;
import android.text.TextUtils;

import io.openinstall.sdk.EventSender;
import io.openinstall.sdk.UsageEvent;

import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

public class EventReporter {
    public Application.ActivityLifecycleCallbacks lifecycleCallbacks;
    /**
     * Holds at most one element; the worker uses it only as a timed wait and discards whatever it
     * takes.
     */
    public final LinkedBlockingQueue<Object> eventQueue = new LinkedBlockingQueue<>(1);
    public volatile boolean running = true;
    /**
     * The stored context must be an Application, or this cast throws while the reporter is being
     * built.
     */
    public final Application application = (Application) GlobalState.getInstance().getContext();
    public final EventSender sender;
    public final Thread worker;

    public EventReporter(ComponentHub hub) {
        HandlerThread thread = new HandlerThread("EventsHandler");
        thread.start();
        // The sender is bound to the new thread's looper, so its handler work runs off the
        // caller's thread.
        this.sender = new EventSender(this.application, thread.getLooper(), hub);
        this.worker = new Thread(new EventDrainer(this));
        this.worker.setName("el");
        // The worker is started here, so calling start a second time would throw
        // IllegalThreadStateException.
        start();
    }

    public static LinkedBlockingQueue getEventQueue(EventReporter reporter) {
        return reporter.eventQueue;
    }

    public static boolean isRunning(EventReporter reporter) {
        return reporter.running;
    }

    public static EventSender getSender(EventReporter reporter) {
        return reporter.sender;
    }

    public final void registerLifecycleCallbacks() {
        this.lifecycleCallbacks = new SessionTimer(this);
        this.application.registerActivityLifecycleCallbacks(this.lifecycleCallbacks);
    }

    public void sendInit() {
        UsageEvent message = UsageEvent.register();
        message.setImmediate(true);
        this.sender.send(message);
    }

    public void sendSessionDuration(long seconds) {
        // Sessions that truncate to 0 seconds are dropped.
        if (seconds >= 1) {
            this.sender.send(UsageEvent.session(seconds));
        }
    }

    public void trackEvent(String eventName, long countValue, Map<String, String> details) {
        // Invalid names, and more than 10 detail entries, drop the event silently; a log line is
        // written only when debug logging is on.
        if (!isValidEventName(eventName)) {
            if (OpenInstallLog.debugEnabled) {
                OpenInstallLog.warn("\u4f20\u5165\u7684\u6548\u679c\u70b9\u540d\u79f0\u5305\u542b\u4e0d\u652f\u6301\u7684\u5b57\u7b26 %s", eventName);
                return;
            }
            return;
        }
        if (details != null && details.size() > 10) {
            if (OpenInstallLog.debugEnabled) {
                OpenInstallLog.error("\u4f20\u5165\u7684\u6548\u679c\u70b9\u9644\u52a0\u53c2\u6570\u8d85\u8fc7\u9650\u5236");
                return;
            }
            return;
        }
        this.sender.send(UsageEvent.effectPoint(eventName, countValue, details));
    }

    // rejects empty names, names containing ',' or ';', and names starting with '$'
    public final boolean isValidEventName(String eventName) {
        return !TextUtils.isEmpty(eventName) && eventName.indexOf(',') < 0 && eventName.indexOf(';') < 0 && eventName.indexOf('$') != 0;
    }

    public final void start() {
        // Set before the worker starts so its first loop check passes.
        this.running = true;
        this.worker.start();
        registerLifecycleCallbacks();
    }
}
