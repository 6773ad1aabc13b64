/*
 * Adapts a completion listener so that, when a task completes, the call is handed to the given
 * executor and then runs under this dispatcher's own lock. The listener is invoked whatever the
 * outcome, and is skipped if the field is null when the job runs.
 */
package app.tasks.impl;

import java.util.concurrent.Executor;

import app.tasks.api.OnCompleteListener;
import app.tasks.api.Task;
import app.tasks.api.TaskCompleteListener;

public final class CompleteDispatcher<TResult> implements OnCompleteListener<TResult> {

    public final Object lock = new Object();

    public TaskCompleteListener<TResult> listener;
    public Executor executor;

    public CompleteDispatcher(Executor executor,
                              TaskCompleteListener<TResult> listener) {
        this.listener = listener;
        this.executor = executor;
    }

    @Override
    public final void onComplete(final Task<TResult> task) {
        executor.execute(new Runnable() {
            @Override
            public final void run() {
                // The null check happens inside the posted job, so clearing listener after posting
                // still stops delivery.
                synchronized (lock) {
                    if (listener != null) {
                        listener.onComplete(task);
                    }
                }
            }
        });
    }
}
