/*
 * Opens a named SharedPreferences file off the calling thread. load wraps a LoadTask in a
 * FutureTask and hands it to one background thread, so loads run one at a time in submission
 * order. The returned future is what PrefsStore blocks on.
 */
package app.install;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public class PrefsLoader {

    public final Executor executor = Executors.newSingleThreadExecutor();

    public interface OnLoadedListener {
        void onLoaded(SharedPreferences prefs);
    }

    public static class LoadTask implements Callable<SharedPreferences> {
        public final Context context;
        public final String name;
        public final OnLoadedListener listener;

        public LoadTask(Context context, String name, OnLoadedListener listener) {
            this.context = context;
            this.name = name;
            this.listener = listener;
        }


        /**
         * Runs on the background thread. The listener, if given, sees the preferences before the
         * future completes, so before any get() on it returns. An exception from the listener
         * fails the future, and get() then throws ExecutionException.
         */
        public SharedPreferences loadPrefs() {
            SharedPreferences prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
            if (null != listener) {
                listener.onLoaded(prefs);
            }
            return prefs;
        }

        @Override
        public SharedPreferences call() throws Exception {
            return loadPrefs();
        }
    }

    public Future<SharedPreferences> load(Context context, String name, OnLoadedListener listener) {
        LoadTask task = new LoadTask(context, name, listener);
        FutureTask<SharedPreferences> future = new FutureTask<>(task);
        executor.execute(future);
        return future;
    }
}
