/*
 * Runs on the manager's single-thread executor after EventFlushJob finds pending events, so the
 * flush is ordered with queued adds.
 */
package app.reporting;

/**
 * Flushes events; queued by {@link EventFlushJob}
 */
public class EventFlushTask implements Runnable {

    public final EventFlushJob job;

    public EventFlushTask(EventFlushJob job) {
        this.job = job;
    }

    @Override
    public void run() {
        ReportManager.runEventFlush(this.job.manager);
    }
}
