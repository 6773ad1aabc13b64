package app.tasks.api;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import app.tasks.impl.TaskExecutors;

public final class ExecutorHolder {
    /**
     * Runs submitted tasks directly on the calling thread.
     */
    public final Executor callbackExecutor;

    /**
     * Executor for background tasks.
     * Idle threads are kept for 1 second before finishing.
     */
    public final ExecutorService ioExecutor;

    /**
     * Executor that submits tasks to the main thread.
     */
    public final Executor mainExecutor;

    /**
     * Each new instance creates its own background thread pool, but the static getters only use
     * INSTANCE.
     */
    public ExecutorHolder() {
        callbackExecutor = new DirectExecutor();
        ioExecutor = TaskExecutors.newBackgroundExecutor();
        mainExecutor = TaskExecutors.getMainThreadExecutor();
    }

    public static ExecutorService getIoExecutor() {
        return INSTANCE.ioExecutor;
    }

    public static Executor getMainExecutor() {
        return INSTANCE.mainExecutor;
    }

    /**
     * Built when the class loads, which also loads TaskExecutors, so the static getters share one
     * background pool per process.
     */
    public final static ExecutorHolder INSTANCE = new ExecutorHolder();

    public static final class DirectExecutor implements Executor {
        @Override
        public final void execute(Runnable command) {
            // Runs inline on the caller, so any exception propagates to whoever called execute.
            command.run();
        }
    }

}
