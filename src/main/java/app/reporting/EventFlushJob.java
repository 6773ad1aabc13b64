package app.reporting;

import com.xiaomi.push.al;

/**
 * Flush events to local database
 */
public class EventFlushJob extends al.a {

    public final ReportManager manager;

    public EventFlushJob(ReportManager manager) {
        super();
        this.manager = manager;
    }

    /**
     * Same id that recordPerf passes to al.a(id) after a threshold flush; keep the two equal.
     */
    @Override
    public String a() {
        return "100888";
    }

    /**
     * Does nothing when no events are pending; otherwise the flush runs on the manager's executor.
     */
    @Override
    public void run() {
        if (ReportManager.countEvents(manager) > 0) {
            ReportManager.getExecutor(manager).execute(new EventFlushTask(this));
        }
    }

}
