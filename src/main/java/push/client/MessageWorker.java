/*
 * Base for components that handle Android Messages one at a time on their own background thread.
 * The constructor starts that thread and binds a WorkerHandler to its looper. send() queues a
 * message under the lock, and the handler passes each message to the subclass's onMessage on the
 * worker thread. attach() stores a Context for subclasses to use.
 */
package push.client;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import app.crypto.PushLogger;

public abstract class MessageWorker {
    public Handler handler;
    public final Object lock = new Object();

    public Context context;

    public MessageWorker() {
        // Each worker gets its own thread, named after the concrete subclass; the second argument
        // is the thread priority.
        HandlerThread handlerThread = new HandlerThread(this.getClass().getSimpleName(), 1);
        handlerThread.start();
        handler = new WorkerHandler(handlerThread.getLooper());
    }

    public final void send(Message message) {
        synchronized (this.lock) {
            // When there is no handler, the message is logged with its what code and the sending
            // thread's id, then dropped instead of queued.
            if (this.handler == null) {
                String tag = this.getClass().getSimpleName();
                String str = "Dead worker dropping a message: " + message.what;
                str = str + " (Thread " + Thread.currentThread().getId() + ")";
                PushLogger.e(tag, str);
            } else {
                this.handler.sendMessage(message);
            }
        }
    }

    public abstract void onMessage(Message message);

    public final void attach(Context context) {
        this.context = context;
    }

    public final class WorkerHandler extends Handler {
        public WorkerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(Message message) {
            MessageWorker.this.onMessage(message);
        }
    }
}
