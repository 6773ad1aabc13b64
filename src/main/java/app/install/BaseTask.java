package app.install;

import android.os.Handler;
import android.os.Looper;

import io.openinstall.sdk.TaskRunner;
import io.openinstall.sdk.ApiResult;

import java.util.concurrent.Callable;

/**
 * Subclasses are queued on the primary pool, and their results come back through postResult.
 */
public abstract class BaseTask extends SdkComponent implements Callable<ApiResult> {

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BaseTask(ComponentHub component) {
        super(component);
    }

    public void onPrepare() {}

    /**
     * onPrepare runs on the caller's thread before the task is queued.
     */
    public void start() {
        onPrepare();
        executeTask();
    }

    public void onResult(ApiResult result) {}

    /**
     * 将结果转发到主线程
     */
    public void postResult(ApiResult result) {
        // onResult always runs on the main thread, whichever thread posts the result.
        mainHandler.post(new MainThreadDispatch(BaseTask.this, result));
    }

    /**
     * 通知后台线程池执行任务
     */
    public void executeTask() {
        getPrimaryExecutor().execute(new TaskRunner(BaseTask.this));
    }

}
