package app.tasks.api;

/**
 * Runs on the main thread when registered through Task.addOnFailureListener.
 */
public interface OnFailureListener {

    /**
     * Called if the task fails.
     *
     * @param e the exception used when the task failed.
     */
    void onFailure(Exception e);
}
