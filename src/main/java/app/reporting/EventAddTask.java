/*
 * Carries one event onto the manager's single-thread executor, where run() passes it to
 * ReportManager.dispatchEvent for recording and the flush check.
 */
package app.reporting;

import reportdata.EventRecord;

public class EventAddTask implements Runnable {

    public final ReportManager manager;
    public final EventRecord event;

    public EventAddTask(ReportManager manager, EventRecord event) {
        this.manager = manager;
        this.event = event;
    }

    @Override
    public void run() {
        ReportManager.dispatchEvent(this.manager, this.event);
    }
}
