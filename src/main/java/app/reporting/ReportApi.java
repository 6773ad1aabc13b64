package app.reporting;

import android.content.Context;
import android.os.Process;

import com.xiaomi.push.h;

import reportdata.EventRecord;
import reportdata.PerfRecord;
import reportdata.ReportConfig;

import reportlog.LogUtil;

import reportstore.EventRecorder;
import reportstore.PerfRecorder;

/**
 * API to start data reports.
 */
public class ReportApi {

    /**
     * Set report configuration and recorders.
     */
    public static void init(Context context, ReportConfig config, EventRecorder eventRecorder, PerfRecorder perfRecorder) {
        LogUtil.i("init in  pid :" + Process.myPid() + " threadId: " + Thread.currentThread().getId());
        // Configuration and recorders are set on every call. Upload jobs are scheduled only when
        // h.a(context) returns true.
        ReportManager.getInstance(context).init(config, eventRecorder, perfRecorder);
        if (h.a(context)) {
            LogUtil.i("init in process　start scheduleJob");
            ReportManager.getInstance(context).scheduleJobs();
        }
    }

    /**
     * Queue an event for reporting when events are enabled.
     *
     * @param event   instant of {@link EventRecord}
     */
    public static void reportEvent(Context context, EventRecord event) {
        // Null records are dropped here. The manager also drops a record when its report type is
        // disabled.
        if (event != null) {
            ReportManager.getInstance(context).enqueueEvent(event);
        }
    }

    /**
     * Queue a perf record for reporting when perfs are enabled.
     *
     * @param perf    instant of {@link PerfRecord}
     */
    public static void reportPerf(Context context, PerfRecord perf) {
        if (perf != null) {
            ReportManager.getInstance(context).enqueuePerf(perf);
        }
    }

    /**
     * Change the configuration of the data report after initialization.
     */
    public static void updateConfig(Context context, ReportConfig config) {

        // A null config leaves the settings unchanged. Only the enable flags and intervals are
        // applied; region comes from the current config.
        if (config == null) {
            return;
        }
        ReportManager.getInstance(context).updateEventConfig(config.isEventEnabled(), config.isPerfEnabled(),
                config.getEventInterval(), config.getPerfInterval());
    }
}
