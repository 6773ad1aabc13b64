package app.reporting;

/**
 * Flushes events; queued by {@link EventFlushJob}
 */
public class EventFlushTask implements Runnable {

    public final EventFlushJob eventTask;

    public EventFlushTask(EventFlushJob eventTask) {
        this.eventTask = eventTask;
    }

    @Override
    public void run() {
        // Runs on the manager's executor, in order with queued event adds.
        ReportManager.runEventFlush(this.eventTask.manager);
    }
}
