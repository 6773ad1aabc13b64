/*
 * Holds one task's state and completes it once, fanning completion out to registered dispatchers.
 * Every field except canceled is guarded by lock. The first call to trySetResult or
 * trySetException sets completed, calls each queued dispatcher while still holding lock, and then
 * drops the list. Listeners added later are called at once on the adding thread. Each dispatcher
 * then hands delivery to its executor, and the public add methods all use the main-thread
 * executor.
 */
package app.tasks.impl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import app.tasks.api.ExecutorHolder;
import app.tasks.api.OnCompleteListener;
import app.tasks.api.OnFailureListener;
import app.tasks.api.OnSuccessListener;
import app.tasks.api.Task;
import app.tasks.api.TaskCompleteListener;

public final class TaskImpl<TResult> extends Task<TResult> {

    public final Object lock = new Object();
    /**
     * volatile lets isCanceled read it without taking lock; a true value makes isSuccessful false,
     * and both outcome dispatchers skip it.
     */
    public volatile boolean canceled;
    public boolean completed;
    /**
     * The result may be null; success is judged by completed and exception being null, never by
     * the result.
     */
    public TResult result;
    public Exception exception;
    /**
     * Listeners waiting for completion; set to null once they have been notified.
     */
    public List<OnCompleteListener<TResult>> listeners;

    public TaskImpl() {
        listeners = new ArrayList<>();
    }

    /**
     * The completion check and the append happen in one locked step, so a listener is either in
     * the list when notifyListeners walks it or sees completed as true. This matters because the
     * list is null after notification. The immediate callback runs after the lock is released.
     */
    public final Task<TResult> addListener(OnCompleteListener<TResult> listener) {
        boolean wasAlreadyComplete;

        synchronized (lock) {
            wasAlreadyComplete = isComplete();

            if (!wasAlreadyComplete) {
                listeners.add(listener);
            }
        }

        if (wasAlreadyComplete) {
            listener.onComplete(this);
        }
        return this;
    }

    // ********************************************************************************
    //                              Public interface
    // ********************************************************************************

    @Override
    public final Task<TResult> addOnCompleteListener(TaskCompleteListener<TResult> listener) {
        // Each public add method builds a dispatcher that delivers on the main thread through
        // ExecutorHolder's main executor.
        return addCompleteListener(ExecutorHolder.getMainExecutor(), listener);
    }

    @Override
    public final Task<TResult> addOnFailureListener(OnFailureListener listener) {
        return addFailureListener(ExecutorHolder.getMainExecutor(), listener);
    }

    @Override
    public final Task<TResult> addOnSuccessListener(OnSuccessListener<TResult> listener) {
        return addSuccessListener(ExecutorHolder.getMainExecutor(), listener);
    }

    @Override
    public final Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    @Override
    public final boolean isCanceled() {
        return this.canceled;
    }

    @Override
    public final TResult getResult() {
        synchronized (lock) {
            // A failed task throws an unchecked wrapper here rather than returning null;
            // getResultOrThrow checks isSuccessful before calling this.
            if (exception != null) {
                throw new RuntimeException(exception);
            }
            return result;
        }
    }

    @Override
    public final boolean isComplete() {
        synchronized (lock) {
            return completed;
        }
    }

    @Override
    public final boolean isSuccessful() {
        synchronized (lock) {
            // Example: trySetResult(null) gives a successful task, and trySetException(e) with a
            // non-null e does not. Because failure is judged by a non-null exception,
            // trySetException(null) also gives a successful task whose result is null.
            return completed
                    && !isCanceled()
                    && exception == null;
        }
    }

    // ********************************************************************************
    //                    completion methods used by TaskCompletionSource
    // ********************************************************************************

    public final void trySetException(Exception exception) {
        synchronized (lock) {
            // Later completions are ignored, so the first outcome stays fixed and the listeners
            // are notified only once.
            if (completed) {
                return;
            }

            completed = true;
            this.exception = exception;

            // Wakes any thread blocked in wait on lock; Tasks.await waits on a latch instead, so
            // it does not depend on this call.
            lock.notifyAll();
            // Dispatchers run while lock is held; each only posts a job, but a direct executor
            // would run the user callback inside this lock.
            notifyListeners();
        }
    }

    public final void trySetResult(TResult result) {
        synchronized (lock) {
            if (completed) {
                return;
            }

            completed = true;
            this.result = result;

            lock.notifyAll();
            notifyListeners();
        }
    }

    // ********************************************************************************
    //                   listener registration with an executor
    // ********************************************************************************

    public final Task<TResult> addCompleteListener(
            Executor executor, TaskCompleteListener<TResult> listener) {
        // The user listener is wrapped in a dispatcher that filters by outcome when the task
        // completes, not when it is registered.
        return addListener(new CompleteDispatcher<TResult>(executor, listener));
    }

    public final Task<TResult> addSuccessListener(
            Executor executor, OnSuccessListener<TResult> listener) {
        return addListener(new SuccessDispatcher<TResult>(executor, listener));
    }

    public final Task<TResult> addFailureListener(
            Executor executor, OnFailureListener listener) {
        return addListener(new FailureDispatcher<TResult>(executor, listener));
    }

    // ********************************************************************************
    //                                 other methods
    // ********************************************************************************

    public final void notifyListeners() {
        synchronized (lock) {
            // addListener appends to this same list, and both run under lock, so the list cannot
            // change during the loop.
            for (OnCompleteListener<TResult> listener : listeners) {
                try {
                    listener.onComplete(this);
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
            // Drops the dispatchers after their single notification; addListener never touches the
            // list again because completed is now true.
            listeners = null;
        }
    }
}
