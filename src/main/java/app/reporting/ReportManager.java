/*
 * Collects event and perf records for one process-wide instance and hands them to recorders that
 * share this object's eventMap and perfMap. Public enqueue calls check the config and then queue
 * add tasks on a single-thread executor. There each record is added, and then either flushed at
 * once or followed by a scheduled flush job. init must supply the recorders before records arrive,
 * because recordEvent and recordPerf do nothing while their recorder is null. Upload jobs are
 * scheduled through al.a(context) at intervals of at least 1800. An extra one-off upload is
 * submitted when the stored last-upload time is older than that interval.
 */
package app.reporting;

import android.content.Context;

import com.xiaomi.push.al;
import com.xiaomi.push.bp;
import com.xiaomi.push.bq;
import com.xiaomi.push.br;
import com.xiaomi.push.bs;
import com.xiaomi.push.bt;
import com.xiaomi.push.bw;
import com.xiaomi.push.m;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import reportdata.EventRecord;
import reportdata.PerfRecord;
import reportdata.Record;
import reportdata.ReportConfig;

import reportlog.LogUtil;

import reportstore.EventRecorder;
import reportstore.PerfRecorder;

/**
 * Manage the data recording
 */
public class ReportManager {

    /**
     * Pending-record threshold shared by recordEvent (list sizes) and recordPerf (summed counts)
     * for flushing immediately instead of scheduling a delayed flush.
     */
    private static final int DEFAULT_RECORD_COUNT = 10;
    /**
     * Volatile so the double-checked lock in getInstance never hands another thread a partly
     * constructed instance.
     */
    public static volatile ReportManager sInstance = null;
    // delay for the flush jobs
    public static final int retryDelay = m.a() ? 30 : 10;
    /**
     * Set by init, lazily loaded by getConfig when still null, and replaced wholesale by
     * updateEventConfig.
     */
    public ReportConfig config;

    public String processName;

    public Context context;

    /**
     * One thread, so add tasks, flush tasks and upload tasks run one at a time in submission
     * order, and recordEvent/recordPerf never overlap each other.
     */
    public ExecutorService executor = Executors.newSingleThreadExecutor();

    public EventRecorder eventRecorder;

    public PerfRecorder perfRecorder;

    /**
     * Keyed by type, then by name; passed to the perf recorder in init, and getPerfCount reads it.
     */
    public HashMap<String, HashMap<String, Record>> perfMap = new HashMap<>();

    /**
     * Passed to the event recorder in init; getEventCount sums its list sizes.
     */
    public HashMap<String, ArrayList<Record>> eventMap = new HashMap<>();


    /**
     * Only the first caller's context is kept; later calls return the same instance whatever
     * context they pass.
     */
    public static ReportManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (ReportManager.class) {
                if (sInstance == null) {
                    sInstance = new ReportManager(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Stores only the context; recorders stay null and config is loaded lazily until init runs.
     */
    public ReportManager(Context context) {
        this.context = context;
    }


    /**
     * Lets the flush jobs queue their flush tasks on the same executor as the add tasks.
     */
    public static ExecutorService getExecutor(ReportManager manager) {
        return manager.executor;
    }

    public void setProcessName(String name) {
        this.processName = name;
    }

    /**
     * Null lists count as zero. Example: keys holding 3 and 4 records give 7, below the threshold
     * of 10.
     */
    public final int getEventCount() {
        int count = 0;
        if (eventMap != null) {

            for (String key : eventMap.keySet()) {
                ArrayList<Record> records = eventMap.get(key);
                count += records != null ? records.size() : 0;
            }
        }
        return count;
    }



    /**
     * Synchronized so the lazy load runs once even if several threads ask before init.
     */
    public synchronized ReportConfig getConfig() {
        if (config == null) {
            config = ReportConfig.getInstance(context);
        }
        return config;
    }

    /*
          create a report event.

     */
    public EventRecord buildEvent(int type, String description) {
        // Every field except name, type, time, id and the two names is fixed; processName stays
        // null unless setProcessName ran first.
        EventRecord event = new EventRecord();
        event.name = description;
        event.time = System.currentTimeMillis();
        event.type = type;
        event.id = bp.a(6);
        event.priority = 1000;
        event.code = 1001;
        event.eventCode = "E100004";
        event.setPackageName(context.getPackageName());
        event.setProcessName(this.processName);
        return event;
    }


    /**
     * schedule jobs for upload data
     */
    public void scheduleJobs() {
        // Each schedule method returns early when its type is disabled in the config, so calling
        // both is harmless.
        getInstance(context).scheduleEventJob();
        getInstance(context).schedulePerfJob();
    }


    /**
     * Schedule a flush job with the given delay.
     */
    public final void scheduleJob(al.a job, int delay) {
        // The delay is passed through unchanged; recordEvent and recordPerf use retryDelay.
        al.a(this.context).b(job, delay);
    }


    /**
     * Init client report configuration.
     * settings to apply to the ClientReport component.
     */
    public void init(ReportConfig config, EventRecorder eventRecorder, PerfRecorder perfRecorder) {
        // Both recorders must be non-null, since the map hand-off below dereferences them.
        this.config = config;

        this.eventRecorder = eventRecorder;
        this.perfRecorder = perfRecorder;


        // set map for every recorder
        this.eventRecorder.setEventMap(this.eventMap);
        this.perfRecorder.setPerfMap(this.perfMap);
    }


    /*
      adding a record
     */
    public void enqueueEvent(EventRecord eventRecord) {
        // The enabled check runs on the caller's thread and the record is dropped when disabled;
        // the add itself happens on the executor.
        if (getConfig().isEventEnabled()) {

            executor.execute(new EventAddTask(this, eventRecord));
        }
    }

    /*
     perf adding a record
     */
    public void enqueuePerf(PerfRecord perf) {
        if (getConfig().isPerfEnabled()) {
            executor.execute(new PerfRecordTask(this, perf));
        }
    }

    /**
     * update the report configuration.
     */
    public void updateEventConfig(boolean isEventEnabled, boolean isPerfEnabled, long eventInterval, long perfInterval) {

        // Nothing happens before any config exists (this reads the field, not getConfig) or when
        // all four values match the current config.
        if (config == null
                || (isEventEnabled == config.isEventEnabled() &&
                isPerfEnabled == config.isPerfEnabled() &&
                eventInterval == config.getEventInterval() &&
                perfInterval == config.getPerfInterval())) {
            return;
        }

        // Old intervals are kept because config is replaced before the comparisons below.
        long oldEventInterval = config.getEventInterval();
        long oldPerfInterval = config.getPerfInterval();

        // Region is carried over and the device id is read again from bt.a(context); only the four
        // passed values change.
        ReportConfig newConfig = ReportConfig.builder()
                .setDeviceId(bt.a(context))
                .setRegion(config.getRegion())
                .setEventEnabled(isEventEnabled)
                .setEventInterval(eventInterval)
                .setPerfEnabled(isPerfEnabled)
                .setPerfInterval(perfInterval)
                .build(context);

        config = newConfig;

        // A disabled type has its upload job id passed to al.a(id). An enabled one is rescheduled only
        // when its interval changed.
        if (!config.isEventEnabled()) {
            al.a(this.context).a("100886");
        } else if (oldEventInterval != newConfig.getEventInterval()) {
            LogUtil.i(context.getPackageName() + "reset event job " + newConfig.getEventInterval());
            scheduleEventJob();
        }

        if (!config.isPerfEnabled()) {
            al.a(this.context).a("100887");

        } else if (oldPerfInterval != newConfig.getPerfInterval()) {
            LogUtil.i(context.getPackageName() + " reset perf job " + newConfig.getPerfInterval());
            schedulePerfJob();
        }
    }

    /**
     * Static bridges like this one let the job and task classes reach instance methods.
     */
    public static int countPerf(ReportManager manager) {

        return manager.getPerfCount();
    }

    public static void runPerfFlush(ReportManager manager) {
        manager.flushPerf();
    }


    /**
     * Builds a bs with the context and event recorder and runs it on the executor, only when
     * events are enabled.
     */
    public void startEventUpload() {

        if (getConfig().isEventEnabled()) {

            bs eventUploadTask = new bs();
            eventUploadTask.a(context);
            eventUploadTask.a(eventRecorder);
            executor.execute(eventUploadTask);
        }
    }

    /**
     * Failures are logged and not rethrown, so the executor thread and the following al.a(id) call
     * continue.
     */
    public final void flushEvents() {
        try {
            eventRecorder.flush();
        } catch (Exception ex) {
            LogUtil.e("we: " + ex.getMessage());
        }

    }

    /**
     * Runs on the executor through PerfRecordTask.
     */
    public final void recordPerf(PerfRecord perf) {

        if (perfRecorder == null) {
            return;
        }
        perfRecorder.add(perf);

        // Example: counts summing to 10 flush now and pass the flush job id to al.a(id). Below 10, a
        // flush job is scheduled after retryDelay.
        if (getPerfCount() >= DEFAULT_RECORD_COUNT) {
            flushPerf();
            al.a(this.context).a("100889");

        } else {
            scheduleJob(new PerfFlushJob(this), retryDelay);
        }
    }

    public final void recordEvent(EventRecord event) {

        if (eventRecorder == null) {
            return;
        }

        eventRecorder.add(event);

        // Example: the tenth pending event flushes now and passes the flush job id to al.a(id). Fewer
        // schedule a flush job after retryDelay.
        if (getEventCount() >= DEFAULT_RECORD_COUNT) {
            flushEvents();
            al.a(this.context).a("100888");

        } else {
            scheduleJob(new EventFlushJob(this), retryDelay);
        }
    }

    public static void runEventFlush(ReportManager manager) {
        manager.flushEvents();
    }

    public static void dispatchEvent(ReportManager manager, EventRecord event) {
        manager.recordEvent(event);
    }

    public static int countEvents(ReportManager manager) {
        return manager.getEventCount();
    }

    public static void dispatchPerf(ReportManager manager, PerfRecord perf) {
        manager.recordPerf(perf);
    }


    /**
     * Sums each PerfRecord's count field, not the number of entries; other Record types are
     * skipped. Example: two entries with counts 4 and 6 give 10 and trigger an immediate flush.
     */
    public final int getPerfCount() {
        int count = 0;
        if (perfMap != null) {

            for (String type : perfMap.keySet()) {
                HashMap<String, Record> records = perfMap.get(type);

                if (records != null) {
                    for (String name : records.keySet()) {
                        Record record = records.get(name);
                        if (record instanceof PerfRecord) {
                            count += ((PerfRecord) record).count;
                        }
                    }
                }
            }
        }
        return count;
    }


    public void startPerfUpload() {
        if (getConfig().isPerfEnabled()) {

            bs perfUploadTask = new bs();
            perfUploadTask.a(perfRecorder);
            perfUploadTask.a(context);
            executor.execute(perfUploadTask);
        }
    }

    /**
     * Schedule event upload job.
     */
    public final void scheduleEventJob() {
        // Reads the config through the singleton; a disabled type schedules nothing.
        if (!getInstance(context).getConfig().isEventEnabled()) {
            return;
        }

        bq eventUpload = new bq(this.context);

        // Treated as seconds (compared with milliseconds times 1000) and raised to at least 1800.
        // Example: 600 becomes 1800, so the upload is overdue after 1,800,000 ms.
        int jobInterval = (int) getInstance(context).getConfig().getEventInterval();

        if (jobInterval < 1800) {
            jobInterval = 1800;
        }

        // Defaults to 0 when nothing is stored, so the first check always counts as overdue.
        long lastUploadTime = bw.a(this.context).a("sp_client_report_status", "event_last_upload_time", 0L);


        if ((System.currentTimeMillis() - lastUploadTime) > (jobInterval * 1000L)) {
            // One-off upload passed with 10 on top of the periodic job added below.
            al.a(this.context).a(new EventUploadTask(this, eventUpload), 10);
        }

        synchronized (ReportManager.class) {
            // Locked on the class so concurrent schedulers don't interleave. When the add returns
            // false, "100886" goes to al.a(id) and the add is tried once more.
            if (!al.a(this.context).a(eventUpload, jobInterval)) {
                al.a(this.context).a("100886");
                al.a(this.context).a(eventUpload, jobInterval);
            }
        }
    }


    /**
     * Failures are logged and not rethrown, so the executor thread and the following al.a(id) call
     * continue.
     */
    public final void flushPerf() {
        try {
            perfRecorder.flush();
        } catch (Exception ex) {
            LogUtil.e("wp: " + ex.getMessage());
        }
    }

    /**
     * Schedule perf upload job.
     */
    public final void schedulePerfJob() {
        // Same flow as scheduleEventJob, with the perf interval, the perf status key, 15 for the
        // one-off, and "100887" before the retry.
        if (!getInstance(context).getConfig().isPerfEnabled()) {
            return;
        }

        br perfUpload = new br(this.context);

        int jobInterval = (int) getInstance(context).getConfig().getPerfInterval();

        if (jobInterval < 1800) {
            jobInterval = 1800;
        }
        long lastUploadTime = bw.a(this.context).a("sp_client_report_status", "perf_last_upload_time", 0L);

        if ((System.currentTimeMillis() - lastUploadTime) > (jobInterval * 1000L)) {
            al.a(this.context).a(new PerfUploadTask(this, perfUpload), 15);
        }

        synchronized (ReportManager.class) {
            if (!al.a(this.context).a(perfUpload, jobInterval)) {
                al.a(this.context).a("100887");
                al.a(this.context).a(perfUpload, jobInterval);
            }
        }
    }

}
