/*
 * Static helpers that block a worker thread until a task finishes, and that start a callable on
 * the shared background pool. await checks the calling thread first, returns at once for an
 * already completed task, and otherwise registers a latch listener and waits on it.
 */
package app.tasks.api;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import app.tasks.impl.TaskInternals;

public class Tasks {

    public static TaskInternals helper = new TaskInternals();

    /**
     * @throws IllegalStateException if called on UI thread
     */
    public static <TResult> TResult await(Task<TResult> task)
            throws ExecutionException, InterruptedException {
        TaskInternals.assertNotMainThread("await must not be called on the UI thread");

        if (task.isComplete()) {
            return TaskInternals.getResultOrThrow(task);
        }

        final TaskInternals.BlockingListener<TResult> listener = new TaskInternals.BlockingListener<>();
        task
                .addOnSuccessListener(listener)
                .addOnFailureListener(listener);

        // For a TaskImpl, the latch is counted down from a job posted to the main thread, so this
        // wait can only end while that thread is free; this is why await refuses to run there.
        listener.latch.await();

        return TaskInternals.getResultOrThrow(task);
    }

    public static <TResult> Task<TResult> callInBackground(final Callable<TResult> callable) {
        // The returned task completes from a pool thread; if the pool rejects the job, the task
        // fails with that rejection instead.
        return helper.submit(ExecutorHolder.getIoExecutor(), callable);
    }
}
