/*
 * Runs on the manager's executor after PerfFlushJob finds a nonzero perf count, flushing through
 * ReportManager.runPerfFlush.
 */
package app.reporting;

/**
 * Flushes perfs; queued by {@link PerfFlushJob}
 */
public class PerfFlushTask implements Runnable {

    public final PerfFlushJob job;

    public PerfFlushTask(PerfFlushJob job) {
        this.job = job;
    }

    @Override
    public void run() {
        ReportManager.runPerfFlush(this.job.manager);
    }
}
