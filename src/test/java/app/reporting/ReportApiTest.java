/*
 * Tests ReportApi's event and perf reporting. start inits it with a config and recorders that post
 * to BackendServer's client_report endpoints. Scheduled jobs run on the main looper, whose time
 * the tests advance, and reported records are handled on the manager's executor, which drain waits
 * on. Stored records are counted as lines in report_<kind>.log, and the last upload times are read
 * from sp_client_report_status.
 */
package app.reporting;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.SystemClock;

import com.google.gson.JsonObject;
import com.xiaomi.push.al;
import com.xiaomi.push.bw;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import reportdata.PerfRecord;
import reportdata.ReportConfig;
import reportstore.EventRecorder;
import reportstore.PerfRecorder;

@RunWith(RobolectricTestRunner.class)
public class ReportApiTest {

    /**
     * A day in seconds, the unit of config intervals. It is multiplied by 1000 where a millisecond
     * time is needed.
     */
    private static final long DAY = 24 * 3600;

    private final Context ctx = RuntimeEnvironment.getApplication();
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // Clearing the instance makes getInstance build a manager from this test's ReportApi.init
        // config.
        ReportManager.sInstance = null;
        al.sInstance = null;
        backend = new BackendServer().start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private ReportConfig config(boolean eventOn, long eventInterval, boolean perfOn, long perfInterval) {
        return ReportConfig.builder().setEventEnabled(eventOn).setEventInterval(eventInterval)
                .setPerfEnabled(perfOn).setPerfInterval(perfInterval).build(ctx);
    }

    private ReportManager start(boolean eventOn, long eventInterval, boolean perfOn, long perfInterval) {
        String url = backend.getUrl() + "client_report/";
        ReportApi.init(ctx, config(eventOn, eventInterval, perfOn, perfInterval),
                new EventRecorder(ctx, url + "event"), new PerfRecorder(ctx, url + "perf"));
        return ReportManager.getInstance(ctx);
    }

    /**
     * The key is kind plus "_last_upload_time", so "event" and "perf" read separate entries. The
     * tests take 0 to mean that no upload time was stored.
     */
    private long lastUpload(String kind) {
        return bw.a(ctx).a("sp_client_report_status", kind + "_last_upload_time", 0L);
    }

    private void storeLastUploads(long time) {
        bw.a(ctx).b("sp_client_report_status", "event_last_upload_time", time);
        bw.a(ctx).b("sp_client_report_status", "perf_last_upload_time", time);
    }

    private void drain() throws Exception {
        // Blocks on a no-op task on the manager's executor. The tests call it after reporting so
        // that work queued before it has been handled.
        ReportManager.getInstance(ctx).executor.submit(() -> { }).get();
    }

    /**
     * Drains first so queued work can schedule its looper jobs. It then advances looper time and
     * drains again so that uploads started by those jobs finish.
     */
    private void idle(int seconds) throws Exception {
        drain();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        drain();
    }

    private long nextJobAt() {
        // The uptime in ms of the next looper task, comparable with t0 taken from
        // SystemClock.uptimeMillis.
        return shadowOf(getMainLooper()).getNextScheduledTaskTime().toMillis();
    }

    private int storedLines(String kind) throws Exception {
        File file = new File(ctx.getFilesDir(), "report_" + kind + ".log");
        return file.exists() ? Files.readAllLines(file.toPath()).size() : 0;
    }

    private void reportEvents(int n) {
        for (int i = 0; i < n; i++) {
            ReportApi.reportEvent(ctx, ReportManager.getInstance(ctx).buildEvent(1, "e" + i));
        }
    }

    private void reportPerf(String name, int count) {
        PerfRecord perf = new PerfRecord();
        perf.type = 2;
        perf.name = name;
        perf.count = count;
        ReportApi.reportPerf(ctx, perf);
    }

    @Test
    public void startSchedulesJobsAtTheFloorAndUploadsWhenOverdue() throws Exception {
        long t0 = SystemClock.uptimeMillis();
        // 600 s is below the floor, so the next job is due at t0 + 1800 s. No upload time is
        // stored, so both kinds are overdue: event uploads within 10 s and perf only after 5 s
        // more.
        start(true, 600, true, 600);
        idle(10);
        assertTrue(lastUpload("event") > 0);
        assertEquals(0, lastUpload("perf"));
        idle(5);
        assertTrue(lastUpload("perf") > 0);
        assertEquals(t0 + 1800_000, nextJobAt());
    }

    @Test
    public void longIntervalNotOverdueGivesNoEarlyUpload() throws Exception {
        // The last upload was one day ago and the interval is 30 days, so nothing is overdue and
        // the stored times stay unchanged.
        long stored = System.currentTimeMillis() - DAY * 1000;
        storeLastUploads(stored);
        start(true, 30 * DAY, true, 30 * DAY);
        idle(15);
        assertEquals(stored, lastUpload("event"));
        assertEquals(stored, lastUpload("perf"));
    }

    @Test
    public void reportEventFlushesAtTenOrAfterDelayAndDropsWhenDisabled() throws Exception {
        // Storing now as the last upload keeps start from uploading, so records stay in the files
        // to be counted.
        storeLastUploads(System.currentTimeMillis());
        ReportManager manager = start(true, 1800, true, 1800);
        // Nine events stay in memory until the 10 s delay writes them. Ten events are written at
        // once, giving 9 + 10 = 19 lines.
        reportEvents(9);
        drain();
        assertEquals(9, manager.getEventCount());
        assertEquals(0, storedLines("event"));
        idle(10);
        assertEquals(0, manager.getEventCount());
        assertEquals(9, storedLines("event"));

        reportEvents(10);
        drain();
        assertEquals(19, storedLines("event"));

        ReportApi.updateConfig(ctx, config(false, 1800, true, 1800));
        reportEvents(1);
        drain();
        // With events disabled, the new event is not even counted.
        assertEquals(0, manager.getEventCount());
    }

    @Test
    public void reportPerfSumsCounts() throws Exception {
        storeLastUploads(System.currentTimeMillis());
        ReportManager manager = start(true, 1800, true, 1800);
        reportPerf("a", 3);
        reportPerf("b", 7);
        drain();
        // The distinct names "a" and "b" are written as two lines right away.
        assertEquals(2, storedLines("perf"));

        reportPerf("a", 2);
        reportPerf("a", 4);
        drain();
        // The two "a" records are held as one count, 2 + 4 = 6, and written as a single third line
        // after the delay.
        assertEquals(6, manager.getPerfCount());
        idle(10);
        assertEquals(3, storedLines("perf"));

        ReportApi.updateConfig(ctx, config(true, 1800, false, 1800));
        reportPerf("a", 1);
        drain();
        assertEquals(0, manager.getPerfCount());
    }

    @Test
    public void uploadSendsStoredRecordsAndStoresTheTime() throws Exception {
        start(true, 1800, true, 1800);
        reportEvents(10);
        reportPerf("a", 4);
        reportPerf("a", 6);
        idle(15);
        List<JsonObject> events = backend.getClientReports().get("event");
        assertEquals(10, events.size());
        assertEquals("e9", events.get(9).get("name").getAsString());
        List<JsonObject> perf = backend.getClientReports().get("perf");
        // Both "a" records reach the server as one record with count 4 + 6 = 10. The ten events
        // keep their order, ending at "e9".
        assertEquals(1, perf.size());
        assertEquals(10, perf.get(0).get("count").getAsInt());
        assertTrue(lastUpload("event") > 0 && lastUpload("perf") > 0);
        // After the upload both files are empty and both upload times are stored.
        assertEquals(0, storedLines("event") + storedLines("perf"));
    }

    @Test
    public void refusedUploadKeepsRecordsForTheNextUpload() throws Exception {
        // While the server answers error 5000, the records stay stored and no time is saved. After
        // the error is cleared, the next job 1800 s later sends the same 10.
        backend.setClientReportError(5000);
        start(true, 1800, false, 1800);
        reportEvents(10);
        idle(10);
        assertEquals(10, storedLines("event"));
        assertEquals(0, lastUpload("event"));
        backend.setClientReportError(0);
        idle(1800);
        assertEquals(10, backend.getClientReports().get("event").size());
        assertEquals(0, storedLines("event"));
    }

    @Test
    public void updateConfigCancelsDisabledReschedulesChangedAndIgnoresSame() throws Exception {
        storeLastUploads(System.currentTimeMillis());
        ReportManager manager = start(true, 1800, true, 1800);
        ReportConfig before = manager.config;
        ReportApi.updateConfig(ctx, config(true, 1800, true, 1800));
        // An equal config leaves the existing config object in place, so nothing is rescheduled.
        assertSame(before, manager.config);

        long t0 = SystemClock.uptimeMillis();
        ReportApi.updateConfig(ctx, config(true, 3600, false, 1800));
        // Moving the event interval to 3600 s and turning perf off leaves the next job at t0 +
        // 3600 s.
        assertEquals(t0 + 3600_000, nextJobAt());
    }
}
