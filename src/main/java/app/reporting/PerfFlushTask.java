package app.reporting;

/**
 * Flushes perfs; queued by {@link PerfFlushJob}
 */
public class PerfFlushTask implements Runnable {

    public final PerfFlushJob task;

    public PerfFlushTask(PerfFlushJob task) {
        this.task = task;
    }

    @Override
    public void run() {
        ReportManager.runPerfFlush(this.task.manager);
    }
}
