/*
 * Wraps a bq instance as the one-off task scheduleEventJob submits when the last event upload is
 * overdue; run() only calls its run().
 */
package app.reporting;

import com.xiaomi.push.bq;

/**
 * Upload events task
 */
public class EventUploadTask implements Runnable {

    public final ReportManager manager;
    public final bq job;

    public EventUploadTask(ReportManager manager, bq job) {
        this.manager = manager;
        this.job = job;
    }

    @Override
    public void run() {
        this.job.run();
    }
}
