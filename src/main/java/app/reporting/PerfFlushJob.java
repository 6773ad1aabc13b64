package app.reporting;

import com.xiaomi.push.al;

/**
 * Flush perf to local database
 */
public class PerfFlushJob extends al.a {

    public final ReportManager manager;

    public PerfFlushJob(ReportManager manager) {
        super();
        this.manager = manager;
    }

    /**
     * Same id that recordPerf passes to al.a(id) after a threshold flush; keep the two equal.
     */
    @Override
    public String a() {
        return "100889";
    }

    /**
     * Does nothing when no perf counts are pending; otherwise the flush runs on the manager's
     * executor.
     */
    @Override
    public void run() {
        if (ReportManager.countPerf(manager) > 0) {
            ReportManager.getExecutor(manager).execute(new PerfFlushTask(this));
        }
    }
}
