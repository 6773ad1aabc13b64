package app.tasks.api;

import app.tasks.impl.TaskImpl;

public class TaskCompletionSource<TResult> {
    /**
     * The task completes once: the first setResult or setException wins, and later calls are
     * ignored.
     */
    public final TaskImpl<TResult> task = new TaskImpl<>();

    /**
     * Returns the {@link Task} controlled by this {@code TaskCompletionSource}.
     */
    public Task<TResult> getTask() {
        return task;
    }

    /**
     * Sets the failed state for the {@link Task} controlled by this
     * {@code TaskCompletionSource}. Does nothing if the task is already complete.
     *
     * @param exception The exception to assign to the {@link Task} controlled by this
     *                  {@code TaskCompletionSource}.
     */
    public void setException(Exception exception) {
        // Listeners already registered are invoked on this thread before this returns, and each
        // then posts to its own executor.
        task.trySetException(exception);
    }

    /**
     * Sets the success state for the {@link Task} controlled by this
     * {@code TaskCompletionSource}. Does nothing if the task is already complete.
     *
     * @param result The result to assign to the {@link Task} controlled by this
     *               {@code TaskCompletionSource}.
     */
    public void setResult(TResult result) {
        task.trySetResult(result);
    }
}
