package app.tasks.api;

/**
 * Delivered on the main thread when registered through Task.addOnSuccessListener, and never for a
 * failed task.
 */
public interface OnSuccessListener<TResult> {

    /**
     * Called when the Task completes successfully.
     *
     * @param result Results from the successful Task.
     */
    void onSuccess(TResult result);
}
