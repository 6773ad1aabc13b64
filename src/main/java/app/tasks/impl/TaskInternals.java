/*
 * Helpers behind Tasks: a thread check against the Android main looper, a result extractor that
 * turns failure into ExecutionException, a latch-based listener for blocking waits, and submit.
 * submit runs a Callable on an executor and exposes its outcome as a Task through
 * TaskCompletionSource. await relies on the check, the latch listener and the extractor in that
 * order.
 */
package app.tasks.impl;

import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

import app.tasks.api.OnFailureListener;
import app.tasks.api.OnSuccessListener;
import app.tasks.api.Task;
import app.tasks.api.TaskCompletionSource;

public final class TaskInternals {

    public static <TResult> TResult getResultOrThrow(Task<TResult> task)
            throws ExecutionException {
        // isSuccessful is checked rather than the exception, so a canceled task also lands here,
        // with whatever getException holds as the cause.
        if (!task.isSuccessful()) {
            throw new ExecutionException(task.getException());
        }

        return task.getResult();
    }

    public static void assertNotMainThread(String message) {
        // This compares the caller's looper with the main one; a thread that has no looper gets
        // null and passes the check.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }

    public static final class BlockingListener<TResult> implements
            OnSuccessListener<TResult>, OnFailureListener {

        /**
         * The count is 1, so whichever callback fires first releases the waiter; the outcome
         * filters in the dispatchers mean only one of them runs for a given completion.
         */
        public final CountDownLatch latch = new CountDownLatch(1);

        public BlockingListener() {
        }

        @Override
        public final void onFailure(Exception e) {
            latch.countDown();
        }

        @Override
        public final void onSuccess(TResult tResult) {
            latch.countDown();
        }
    }

    // Runs the callable on the executor and completes the returned task with its result or exception.
    public final <TResult> Task<TResult> submit(Executor executor, final Callable<TResult> callable) {
        final TaskCompletionSource<TResult> taskCompletionSource = new TaskCompletionSource<>();
        try {
            // If the executor rejects the job, execute throws and the outer catch fails the task
            // at once, so the caller gets a task back rather than an exception.
            executor.execute(new Runnable() {
                @Override
                public final void run() {
                    try {
                        // Both outcomes go through the trySet methods, so only the first
                        // completion counts.
                        taskCompletionSource.setResult(callable.call());
                    } catch (Exception e) {
                        taskCompletionSource.setException(e);
                    }
                }
            });
        } catch (Exception e) {
            taskCompletionSource.setException(e);
        }
        return taskCompletionSource.getTask();
    }


}
