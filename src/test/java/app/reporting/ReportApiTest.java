package app.reporting;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.SystemClock;

import com.sun.net.httpserver.HttpServer;
import com.xiaomi.push.al;
import com.xiaomi.push.bw;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import reportdata.PerfRecord;
import reportdata.ReportConfig;
import reportstore.EventRecorder;
import reportstore.PerfRecorder;

@RunWith(RobolectricTestRunner.class)
public class ReportApiTest {

    private static final long DAY = 24 * 3600;

    private final Context ctx = RuntimeEnvironment.getApplication();
    private final List<String> posts = Collections.synchronizedList(new ArrayList<>());
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        ReportManager.sInstance = null;
        al.sInstance = null;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            posts.add(ex.getRequestURI().getPath() + "\n" + new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            ex.sendResponseHeaders(200, -1);
            ex.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private ReportConfig config(boolean eventOn, long eventInterval, boolean perfOn, long perfInterval) {
        return ReportConfig.builder().setEventEnabled(eventOn).setEventInterval(eventInterval)
                .setPerfEnabled(perfOn).setPerfInterval(perfInterval).build(ctx);
    }

    private ReportManager start(boolean eventOn, long eventInterval, boolean perfOn, long perfInterval) {
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/report/";
        ReportApi.init(ctx, config(eventOn, eventInterval, perfOn, perfInterval),
                new EventRecorder(ctx, url + "event"), new PerfRecorder(ctx, url + "perf"));
        return ReportManager.getInstance(ctx);
    }

    private long lastUpload(String kind) {
        return bw.a(ctx).a("sp_client_report_status", kind + "_last_upload_time", 0L);
    }

    private void storeLastUploads(long time) {
        bw.a(ctx).b("sp_client_report_status", "event_last_upload_time", time);
        bw.a(ctx).b("sp_client_report_status", "perf_last_upload_time", time);
    }

    private void drain() throws Exception {
        ReportManager.getInstance(ctx).executor.submit(() -> { }).get();
    }

    private void idle(int seconds) throws Exception {
        drain();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        drain();
    }

    private long nextJobAt() {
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
        long stored = System.currentTimeMillis() - DAY * 1000;
        storeLastUploads(stored);
        start(true, 30 * DAY, true, 30 * DAY);
        idle(15);
        assertEquals(stored, lastUpload("event"));
        assertEquals(stored, lastUpload("perf"));
    }

    @Test
    public void reportEventFlushesAtTenOrAfterDelayAndDropsWhenDisabled() throws Exception {
        storeLastUploads(System.currentTimeMillis());
        ReportManager manager = start(true, 1800, true, 1800);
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
        assertEquals(0, manager.getEventCount());
    }

    @Test
    public void reportPerfSumsCounts() throws Exception {
        storeLastUploads(System.currentTimeMillis());
        ReportManager manager = start(true, 1800, true, 1800);
        reportPerf("a", 3);
        reportPerf("b", 7);
        drain();
        assertEquals(2, storedLines("perf"));

        reportPerf("a", 2);
        reportPerf("a", 4);
        drain();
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
        assertEquals(2, posts.size());
        String[] events = posts.get(0).split("\n");
        assertEquals("/report/event", events[0]);
        assertEquals(11, events.length);
        assertTrue(events[10].contains("\"name\":\"e9\""));
        String[] perf = posts.get(1).split("\n");
        assertEquals("/report/perf", perf[0]);
        assertEquals(2, perf.length);
        assertTrue(perf[1].contains("\"count\":10"));
        assertTrue(lastUpload("event") > 0 && lastUpload("perf") > 0);
        assertEquals(0, storedLines("event") + storedLines("perf"));
    }

    @Test
    public void updateConfigCancelsDisabledReschedulesChangedAndIgnoresSame() throws Exception {
        storeLastUploads(System.currentTimeMillis());
        ReportManager manager = start(true, 1800, true, 1800);
        ReportConfig before = manager.config;
        ReportApi.updateConfig(ctx, config(true, 1800, true, 1800));
        assertSame(before, manager.config);

        long t0 = SystemClock.uptimeMillis();
        ReportApi.updateConfig(ctx, config(true, 3600, false, 1800));
        assertEquals(t0 + 3600_000, nextJobAt());
    }
}
