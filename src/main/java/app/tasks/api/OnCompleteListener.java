package app.tasks.api;

/**
 * Called once per registration, by the completing thread or, if the task is already complete, by
 * the registering thread.
 */
public interface OnCompleteListener<TResult> {

    /**
     * Called when the task completes.
     */
    void onComplete(Task<TResult> task);
}
