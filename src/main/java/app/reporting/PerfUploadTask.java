/*
 * Wraps a br instance as the one-off task schedulePerfJob submits when the last perf upload is
 * overdue; run() only calls its run().
 */
package app.reporting;

import com.xiaomi.push.br;

/**
 * Upload perf task
 */
public class PerfUploadTask implements Runnable {

    public final ReportManager manager;
    public final br job;

    public PerfUploadTask(ReportManager manager, br job) {
        this.manager = manager;
        this.job = job;
    }

    @Override
    public void run() {
        this.job.run();
    }
}
