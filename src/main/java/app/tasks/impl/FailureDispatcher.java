/*
 * Forwards only failed completions to an OnFailureListener, posting the call to the given
 * executor.
 */
package app.tasks.impl;

import java.util.concurrent.Executor;

import app.tasks.api.OnCompleteListener;
import app.tasks.api.OnFailureListener;
import app.tasks.api.Task;

public final class FailureDispatcher<TResult> implements OnCompleteListener<TResult> {

    public final Object lock = new Object();

    public OnFailureListener listener;
    public Executor executor;

    public FailureDispatcher(Executor executor, OnFailureListener listener) {
        this.listener = listener;
        this.executor = executor;
    }

    @Override
    public final void onComplete(final Task<TResult> task) {
        // Success and cancellation end here, so the listener sees only completions that are
        // neither; for TaskImpl that means trySetException was called with a non-null exception.
        if (task.isSuccessful() || task.isCanceled()) {
            return;
        }

        executor.execute(new Runnable() {
            @Override
            public final void run() {
                // The exception is read when the job runs, and nothing is delivered if listener
                // has been set to null by then.
                synchronized (lock) {
                    if (listener != null) {
                        listener.onFailure(task.getException());
                    }
                }
            }
        });
    }
}
