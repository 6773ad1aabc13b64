/*
 * Shared Handlers for the push client: one on the main looper, and one on a single background
 * HandlerThread that starts when the class loads. The worker handler runs its posted work one item
 * at a time.
 */
package push.client;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import app.crypto.PushLogger;

public final class PushThreads {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final HandlerThread workerThread = new HandlerThread("push_client_thread");
    public static final Handler workerHandler;

    static {
        workerThread.start();
        workerHandler = new PushThreadHandler(workerThread.getLooper());
    }

    /**
     * First removes any pending posting of this same Runnable instance, then posts it to run 15
     * seconds later.
     */
    public static void scheduleDelayed(Runnable runnable) {
        Handler handler = workerHandler;
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 15000L);
    }

    public static void postToMain(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static void postToWorker(Runnable runnable) {
        if (workerHandler != null) {
            workerHandler.post(runnable);
        }
    }

    /**
     * The task goes into a Message with its id as what and the task itself as obj.
     */
    public static void dispatch(PushTask task) {
        if (task == null) {
            PushLogger.d("PushClientThread", "client thread error, task is null!");
        } else {
            int what = task.getTaskId();
            Message msg = new Message();
            msg.what = what;
            msg.obj = task;
            workerHandler.sendMessageDelayed(msg, 0L);
        }
    }
}
