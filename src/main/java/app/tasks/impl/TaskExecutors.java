/*
 * Builds the executors the task layer uses: a new thread pool for each call, for background work,
 * and one shared executor that posts jobs to the Android main looper.
 */
package app.tasks.impl;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskExecutors {

    // Pool sizes are derived from the number of available processors.
    public final static int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Example with 4 processors: core size 5, max size 9.
     */
    public final static int CORE_POOL_SIZE = CPU_COUNT + 1;
    /**
     * With an unbounded LinkedBlockingQueue, ThreadPoolExecutor adds threads past the core size
     * only when the queue refuses a job, which this queue does not do, so at most CORE_POOL_SIZE
     * threads run.
     */
    public final static int MAX_POOL_SIZE = CPU_COUNT * 2 + 1;

    public final static TaskExecutors INSTANCE = new TaskExecutors();

    public static ExecutorService newBackgroundExecutor() {
        ThreadPoolExecutor backgroundExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE,
                1,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
        // Core threads also end after the 1-second idle time, so an idle pool holds no threads.
        backgroundExecutor.allowCoreThreadTimeOut(true);
        return backgroundExecutor;
    }

    /**
     * Executor that posts tasks to the main thread.
     */
    public final Executor mainThreadExecutor;

    public TaskExecutors() {
        mainThreadExecutor = new MainThreadExecutor();
    }

    public static Executor getMainThreadExecutor() {
        return INSTANCE.mainThreadExecutor;
    }

    public static final class MainThreadExecutor implements Executor {
        @Override
        public final void execute(Runnable command) {
            // A new Handler is built for each call; post queues the command on the main thread's
            // message queue and returns without waiting for it to run.
            new Handler(Looper.getMainLooper())
                    .post(command);
        }
    }
}
