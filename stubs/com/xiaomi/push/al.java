package com.xiaomi.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * Stand-in for the push SDK's scheduled-job manager (obfuscated name al): runs jobs after a delay
 * or repeatedly on a Handler of the main looper; jobs with an id can be cancelled.
 */
public class al {

    public static volatile al sInstance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    /** The pending keyed jobs (repeating, or one-shot by id) by job id. */
    private final HashMap<String, Runnable> jobs = new HashMap<>();

    public static al a(Context context) {
        if (sInstance == null) {
            synchronized (al.class) {
                if (sInstance == null) {
                    sInstance = new al();
                }
            }
        }
        return sInstance;
    }

    /**
     * Runs the job every periodSec seconds; false when a job with its id is already there.
     */
    public boolean a(final a job, final int periodSec) {
        final String id = job.a();
        synchronized (jobs) {
            if (jobs.containsKey(id)) {
                return false;
            }
            Runnable repeat = new Runnable() {
                @Override
                public void run() {
                    job.run();
                    synchronized (jobs) {
                        if (jobs.get(id) == this) {
                            handler.postDelayed(this, periodSec * 1000L);
                        }
                    }
                }
            };
            jobs.put(id, repeat);
            handler.postDelayed(repeat, periodSec * 1000L);
            return true;
        }
    }

    /**
     * Runs the runnable once after delaySec seconds.
     */
    public void a(Runnable runnable, int delaySec) {
        handler.postDelayed(runnable, delaySec * 1000L);
    }

    /**
     * Runs the job once after delaySec seconds; false while one with its id is pending.
     */
    public boolean b(final a job, int delaySec) {
        final String id = job.a();
        synchronized (jobs) {
            if (jobs.containsKey(id)) {
                return false;
            }
            Runnable once = new Runnable() {
                @Override
                public void run() {
                    synchronized (jobs) {
                        jobs.remove(id);
                    }
                    job.run();
                }
            };
            jobs.put(id, once);
            handler.postDelayed(once, delaySec * 1000L);
            return true;
        }
    }

    /**
     * Cancels the job with this id; false when there is none.
     */
    public boolean a(String id) {
        Runnable job;
        synchronized (jobs) {
            job = jobs.remove(id);
        }
        if (job == null) {
            return false;
        }
        handler.removeCallbacks(job);
        return true;
    }

    /**
     * A job with an id.
     */
    public static abstract class a implements Runnable {

        public abstract String a();
    }
}
