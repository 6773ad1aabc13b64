/*
 * Forwards only successful completions to an OnSuccessListener, posting the call to the given
 * executor.
 */
package app.tasks.impl;

import java.util.concurrent.Executor;

import app.tasks.api.OnCompleteListener;
import app.tasks.api.OnSuccessListener;
import app.tasks.api.Task;

public final class SuccessDispatcher<TResult> implements OnCompleteListener<TResult> {

    public final Object lock = new Object();

    public OnSuccessListener<TResult> listener;
    public Executor executor;

    public SuccessDispatcher(Executor executor,
                             OnSuccessListener<TResult> listener) {
        this.listener = listener;
        this.executor = executor;
    }

    @Override
    public final void onComplete(final Task<TResult> task) {
        // This gate also keeps getResult from being reached on a failed TaskImpl, where it would
        // throw a RuntimeException instead of returning.
        if (!task.isSuccessful() || task.isCanceled()) {
            return;
        }

        executor.execute(new Runnable() {
            @Override
            public final void run() {
                synchronized (lock) {
                    if (listener != null) {
                        // The result is read on the executor thread, and the call is skipped if
                        // listener has been set to null after posting.
                        listener.onSuccess(task.getResult());
                    }
                }
            }
        });
    }
}
