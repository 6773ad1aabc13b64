/*
 * Abstract contract for an asynchronous result: each listener registration method returns the task
 * for chaining, and state queries report completion, success, cancellation, the result and the
 * exception.
 */
package app.tasks.api;

abstract public class Task<TResult> {
    public abstract Task<TResult> addOnCompleteListener(TaskCompleteListener<TResult> listener);

    public abstract Task<TResult> addOnFailureListener(OnFailureListener listener);

    public abstract Task<TResult> addOnSuccessListener(OnSuccessListener<TResult> listener);

    public abstract Exception getException();

    public abstract boolean isCanceled();

    public abstract TResult getResult();

    public abstract boolean isComplete();

    public abstract boolean isSuccessful();
}
