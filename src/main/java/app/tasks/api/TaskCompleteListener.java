package app.tasks.api;

/**
 * Unlike success or failure listeners, this receives every completed task, whatever its outcome.
 */
public interface TaskCompleteListener<TResult> {

    /**
     * Called when the task completes.
     */
    void onComplete(Task<TResult> task);
}
