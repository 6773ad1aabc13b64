/*
 * Executes push tasks on the thread of the looper it was built with, so tasks posted through it
 * run one after another.
 */
package push.client;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.crypto.PushLogger;

/**
 * Runs the PushTask that PushThreads.dispatch puts in a message's obj.
 */
public final class PushThreadHandler extends Handler {
    public PushThreadHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message message) {
        // Messages carrying anything other than a PushTask are only logged by their what value and
        // never run.
        if (message.obj instanceof PushTask) {
            ((PushTask) message.obj).run();
        } else {
            PushLogger.e("PushClientThread", "not a push task: " + message.what);
        }
    }
}
