/*
 * Carries one perf record onto the manager's single-thread executor; run() hands it to
 * ReportManager.dispatchPerf, which adds it and then flushes or schedules a flush.
 */
package app.reporting;

import reportdata.PerfRecord;

public class PerfRecordTask implements Runnable {

    public final ReportManager manager;
    public final PerfRecord perfRecord;

    public PerfRecordTask(ReportManager manager, PerfRecord perfRecord) {
        this.manager = manager;
        this.perfRecord = perfRecord;
    }

    @Override
    public void run() {
        ReportManager.dispatchPerf(manager, this.perfRecord);
    }
}
