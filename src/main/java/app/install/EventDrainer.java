package app.install;

import java.util.concurrent.TimeUnit;

public class EventDrainer implements Runnable {
    public final EventReporter reporter;

    public EventDrainer(EventReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public void run() {
        while (EventReporter.isRunning(this.reporter)) {
            // wait up to ten seconds for a signal, then let the sender do its work
            try {
                EventReporter.getEventQueue(this.reporter).poll(10L, TimeUnit.SECONDS);
            } catch (InterruptedException unused) {
            }
            // Runs after every wake-up, signalled or timed out; an interrupt is swallowed, and
            // only running=false ends the loop.
            EventReporter.getSender(this.reporter).reportIfDue();
        }
    }
}
