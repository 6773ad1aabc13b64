package io.openinstall.sdk;

import app.install.BaseTask;

/**
 * Runs a task on the pool and posts its result; a throw becomes an error result.
 */
public class OooO0O0_2 implements Runnable {
    public final BaseTask task;

    public OooO0O0_2(BaseTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        ay result;
        try {
            result = task.call();
        } catch (Exception e) {
            result = ay.fail(-1, e.toString());
        }
        task.postResult(result);
    }
}
