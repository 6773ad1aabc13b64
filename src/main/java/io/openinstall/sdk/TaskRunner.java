/*
 * Adapts a BaseTask to Runnable so a thread pool can run it, and always delivers exactly one
 * result through postResult.
 */
package io.openinstall.sdk;

import app.install.BaseTask;

/**
 * Runs a task on the pool and posts its result; a throw becomes an error result.
 */
public class TaskRunner implements Runnable {
    public final BaseTask task;

    public TaskRunner(BaseTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        ApiResult result;
        try {
            result = task.call();
        } catch (Exception e) {
            // Any exception becomes code -1 with the exception's toString as the message, so
            // postResult still runs after a throw.
            result = ApiResult.fail(-1, e.toString());
        }
        task.postResult(result);
    }
}
