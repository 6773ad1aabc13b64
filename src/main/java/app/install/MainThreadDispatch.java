package app.install;

import io.openinstall.sdk.ApiResult;

/**
 * Carries one result to the task's onResult. BaseTask posts it to the main looper.
 */
public class MainThreadDispatch implements Runnable {

    public final BaseTask task;
    public final ApiResult result;

    public MainThreadDispatch(BaseTask task, ApiResult result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public void run() {
        task.onResult(this.result);
    }
}
