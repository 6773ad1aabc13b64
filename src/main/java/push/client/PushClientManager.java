/*
 * A process-wide singleton that holds the push client's Context, token, alias and tag preferences,
 * and routes commands to background tasks. init() must run first, because it stores the
 * application context and opens the preference store that the setters and tag methods write to.
 * The CommandResolver turns outgoing commands and incoming Intents into tasks, which are queued on
 * PushThreads' worker thread. register() does one of three things: reports an existing token,
 * throttles a repeated call, or sends a registration request. A tracked request is kept in
 * pendingTasks under a numeric id and is later taken out once, by that id.
 */
package push.client;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseArray;

import com.vivo.push.util.VivoPushException;

import java.util.Iterator;
import java.util.List;

import push.request.PushRequestBase;
import push.request.InitCommand;
import push.request.PassThroughCommand;
import push.request.PushRequest;

import app.push.receive.ReceiveCallback;

import app.push.task.BaseTask;

import app.crypto.PreferenceStore;
import app.crypto.PackageUtils;
import app.crypto.AppContextUtils;
import app.crypto.KeyProvider;
import app.crypto.PushLogger;
import app.crypto.DeviceUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class PushClientManager {
    /**
     * Created lazily by getInstance(). It is volatile so that other threads see the reference once
     * it is written.
     */
    public static volatile PushClientManager sInstance;
    /**
     * Next key for pendingTasks; registerTask hands out 0, 1, 2 and so on, and returns each as the
     * request id string.
     */
    public int nextTaskId = 0;
    public boolean enabled = true;
    public Context context;
    public String token;
    public String alias;
    public PreferenceStore preferences;
    public Long cachedVersionCode;
    public Boolean supported;
    public boolean mainProcess;
    public int clientState;
    /**
     * Elapsed-realtime milliseconds of the last register() attempt, or -1 before the first one;
     * isExpired uses it to throttle calls made within 2 seconds.
     */
    public long lastRequestTime = -1L;
    public long lastRegisterTime = -1L;
    public long lastUnregisterTime = -1L;
    public long lastSendTime = -1L;
    public long lastAliasTime = -1L;
    public long lastTagTime = -1L;
    /**
     * Requests waiting for a result, keyed by the integer form of their request id. All access
     * goes through the synchronized registerTask and removePending.
     */
    public SparseArray<PushClientManager.PendingRequest> pendingTasks = new SparseArray<>();
    public CommandResolver commandResolver = new DefaultCommandResolver();

    /**
     * These static accessors let other classes in the package reach the manager's fields and
     * steps. assignToken sets only the in-memory token, writes no preference, and returns the
     * value it stored.
     */
    public static Context contextOf(PushClientManager manager) {
        return manager.context;
    }

    public static String assignToken(PushClientManager manager, String token) {
        manager.token = token;
        return token;
    }

    public static PreferenceStore preferencesOf(PushClientManager manager) {
        return manager.preferences;
    }

    public static void postTimeoutFor(PushClientManager manager, String requestId) {
        manager.postTimeout(requestId);
    }

    /**
     * Goes through removePending, so the entry is deleted as it is returned and each request can
     * be claimed only once.
     */
    public static PushClientManager.PendingRequest findPending(PushClientManager manager, String requestId) {
        return manager.removePending(requestId);
    }

    /**
     * Synchronized so that concurrent first calls create a single instance.
     */
    public static synchronized PushClientManager getInstance() {
        if (sInstance != null) {
            return sInstance;
        } else {
            PushClientManager mgr = new PushClientManager();
            sInstance = mgr;
            return mgr;
        }
    }

    /**
     * Does nothing until init() has stored a context.
     */
    public void startPushService() throws VivoPushException {
        if (this.context != null) {
            DeviceUtils.startService(this.context);
        }
    }

    /**
     * Asks the resolver for a task and queues it on the worker thread. A null command or a command
     * with no task is only logged and toasted to the app; no exception is thrown.
     */
    public void sendCommand(PushCommand command) {
        PushClientManager mgr = getInstance();
        Context ctx = mgr.context;
        if (command == null) {
            PushLogger.d("PushClientManager", "sendCommand, null command!");
            if (ctx != null) {
                PushLogger.toastToApp(ctx, "[执行指令失败]指令空！");
            }

        } else {
            PushTask task = this.commandResolver.createTask(command);
            if (task == null) {
                PushLogger.d("PushClientManager", "sendCommand, null command task! pushCommand = " + command);
                if (ctx != null) {
                    PushLogger.toastToApp(ctx, "[执行指令失败]指令" + command + "任务空！");
                }

            } else {
                PushLogger.w("PushClientManager", "client--sendCommand, command = " + command);
                PushThreads.dispatch(task);
            }
        }
    }

    /**
     * The inbound counterpart of sendCommand. The Intent is parsed into a command, resolved to a
     * BaseTask, given the receive callback and queued on the worker thread. Because it is passed
     * to dispatch, that task is a PushTask.
     */
    public void dispatchIntent(Intent intent, ReceiveCallback callback) {
        PushCommand command = this.commandResolver.parseCommand(intent);
        PushClientManager mgr = getInstance();
        Context ctx = mgr.context;
        if (command == null) {
            PushLogger.d("PushClientManager", "sendCommand, null command!");
            if (ctx != null) {
                PushLogger.toastToApp(ctx, "[执行指令失败]指令空！");
            }

        } else {
            BaseTask task = this.commandResolver.createCommandTask(command);
            if (task == null) {
                PushLogger.d("PushClientManager", "sendCommand, null command task! pushCommand = " + command);
                if (ctx != null) {
                    PushLogger.toastToApp(ctx, "[执行指令失败]指令" + command + "任务空！");
                }

            } else {
                if (ctx != null && !(command instanceof PassThroughCommand)) {
                    PushLogger.logToApp(ctx, "[接收指令]" + command);
                }

                // The callback must be set before dispatch, because the worker thread may run the
                // task as soon as it is queued.
                task.setCallback(callback);
                PushThreads.dispatch(task);
            }
        }
    }

    /**
     * Reports through the listener: 102 without a context, 0 when a token is already stored, 1002
     * when the previous attempt was under 2 seconds ago, and 101 when the main process finds push
     * unsupported. Otherwise it sends a registration request.
     */
    public void register(StateListener listener) {
        if (this.context == null) {
            if (listener != null) {
                listener.onStateChanged(102);
            }

        } else {
            // loadToken falls back to the stored preference, so a token saved in an earlier run
            // counts as already registered.
            this.token = this.loadToken();
            if (!TextUtils.isEmpty(this.token)) {
                if (listener != null) {
                    listener.onStateChanged(0);
                }

            } else if (!isExpired(this.lastRequestTime)) {
                if (listener != null) {
                    listener.onStateChanged(1002);
                }

            } else {
                // The time is recorded before anything is sent, so a second call within 2 seconds
                // gets 1002 even if this request has not finished.
                this.lastRequestTime = SystemClock.elapsedRealtime();
                String pkg = this.context.getPackageName();
                PushClientManager.PendingRequest pendingRequest = null;
                Context ctx = this.context;
                if (ctx == null) {
                    if (listener != null) {
                        listener.onStateChanged(102);
                    }
                } else {
                    PushRequest request = new PushRequest(true, pkg);
                    request.enableSignature();
                    request.enableEncryption();
                    request.enableSecure();
                    request.setTimeout(100);
                    // In the main process, a request is tracked only if the support check passes.
                    // In other processes it is tracked when the request reports push state 2;
                    // otherwise it is sent untracked, and the listener gets an immediate 0 without
                    // waiting for any result.
                    if (this.mainProcess) {
                        if (this.checkSupport()) {
                            pendingRequest = this.createRequest(request, listener);
                        } else if (listener != null) {
                            listener.onStateChanged(101);
                        }
                    } else if (request.getPushState(ctx) == 2) {
                        pendingRequest = this.createRequest(request, listener);
                    } else {
                        this.sendCommand(request);
                        if (listener != null) {
                            listener.onStateChanged(0);
                        }
                    }
                }

                // A tracked request gets a ResultListener and then runs its send task
                // immediately.
                if (pendingRequest != null) {
                    pendingRequest.setStateListener(new ResultListener(this, pendingRequest));
                    pendingRequest.runTask();
                }
            }
        }
    }

    /**
     * Only the first call does anything, and the lock stops two threads from initializing at once.
     * The context and key provider are set up before the InitCommand is queued, and the preference
     * store is opened before the token and alias are read from it.
     */
    public void init(Context context) {
        synchronized (this) {
            if (this.context == null) {
                this.context = AppContextUtils.getAppContext(context);
                String packageName = context.getPackageName();
                this.mainProcess = PackageUtils.isMainProcess(context, packageName);
                KeyProvider.getInstance().init(this.context);
                this.sendCommand(new InitCommand());
                this.preferences = new PreferenceStore();
                this.preferences.open(this.context, "com.vivo.push_preferences.appconfig_v1");
                this.token = this.loadToken();
                this.alias = this.preferences.getString("APP_ALIAS", (String) null);
            }
        }
    }

    /**
     * Updates the token in memory and in preferences. init() must have run first, or the put
     * throws NullPointerException.
     */
    public void setToken(String token) {
        this.token = token;
        this.preferences.putString("APP_TOKEN", token);
    }

    /**
     * Returns the in-memory token if it is non-empty. Otherwise it reads APP_TOKEN, or an empty
     * string when preferences are not open, then posts that value to saveToken on the worker
     * thread and returns it right away.
     */
    public String loadToken() {
        if (!TextUtils.isEmpty(this.token)) {
            return this.token;
        } else {
            String token = this.preferences != null ? this.preferences.getString("APP_TOKEN", (String) null) : "";
            this.saveToken(token);
            return token;
        }
    }

    /**
     * Registers the request to get its id and stamps that id on the request so a reply can be
     * matched back. It then attaches a RegisterSendTask; nothing is sent until runTask().
     */
    public PushClientManager.PendingRequest createRequest(PushRequest request, StateListener stateListener) {
        PushClientManager.PendingRequest pendingRequest = new PushClientManager.PendingRequest(request, stateListener);
        String requestId = this.registerTask(pendingRequest);
        request.setRequestId(requestId);
        pendingRequest.setSendTask(new RegisterSendTask(this, request, requestId));
        return pendingRequest;
    }

    public void setAlias(String alias) {
        this.alias = alias;
        this.preferences.putString("APP_ALIAS", alias);
    }

    public void clearAlias() {
        this.alias = null;
        this.preferences.remove("APP_ALIAS");
    }

    /**
     * Clears the alias only when it appears in the list; the list must not be null.
     */
    public void clearAliasIfListed(List<String> tags) {
        if (tags.contains(this.alias)) {
            this.clearAlias();
        }

    }

    /**
     * Uses post-increment. For example, with nextTaskId at 5 the request is stored under 5, "5" is
     * returned and the counter becomes 6.
     */
    public synchronized String registerTask(PushClientManager.PendingRequest pendingRequest) {
        this.pendingTasks.put(this.nextTaskId, pendingRequest);
        return Integer.toString(this.nextTaskId++);
    }

    /**
     * The lookup and the delete happen together under the lock, so each id is consumed once. A
     * null id, a non-numeric id, or one already removed yields null.
     */
    public synchronized PushClientManager.PendingRequest removePending(String requestId) {
        if (requestId == null) {
            return null;
        } else {
            try {
                int taskId = Integer.parseInt(requestId);
                PushClientManager.PendingRequest pendingRequest = this.pendingTasks.get(taskId);
                this.pendingTasks.delete(taskId);
                return pendingRequest;
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * Consumes the pending request and passes the status to both of its listeners. An unknown or
     * already-used id is only logged.
     */
    public void notifyStatus(String requestId, int status) {
        PushClientManager.PendingRequest pendingRequest = this.removePending(requestId);
        if (pendingRequest != null) {
            pendingRequest.notifyState(status);
        } else {
            PushLogger.w("PushClientManager", "notifyStatusChanged token is null");
        }

    }

    /**
     * Like notifyStatus, but also stores the extra values on the request, where the listeners can
     * read them through getArgs().
     */
    public void notifyApp(String requestId, int state, Object... objs) {
        PushClientManager.PendingRequest pendingRequest = this.removePending(requestId);
        if (pendingRequest != null) {
            pendingRequest.notifyState(state, objs);
        } else {
            PushLogger.w("PushClientManager", "notifyApp token is null");
        }

    }

    /**
     * Unlike checkSupport, this returns false without caching anything when there is no context.
     * With a context it stores and returns the cached check.
     */
    public boolean isSupported() {
        Context ctx = this.context;
        if (ctx == null) {
            PushLogger.w("PushClientManager", "support:context is null");
            return false;
        } else {
            this.supported = this.checkSupport();
            return this.supported;
        }
    }

    public boolean isPackageSupported() {
        return this.mainProcess;
    }

    public Context getContext() {
        return this.context;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void clearPreferences() {
        this.preferences.clear();
    }

    public int getClientState() {
        return this.clientState;
    }

    /**
     * The save happens later on the worker thread, not on the caller's thread.
     */
    public void saveToken(String token) {
        PushThreads.postToWorker(new TokenSaveTask(this, token));
    }

    /**
     * Schedules a RequestTimeoutTask for this id to run on the worker thread 15 seconds later.
     */
    public void postTimeout(String requestId) {
        PushThreads.scheduleDelayed(new RequestTimeoutTask(this, requestId));
    }

    /**
     * Stored tags form a JSON object that maps each tag to the time in milliseconds it was added.
     * Existing tags are kept, and a re-added tag gets a new time. For example, stored {"a":100}
     * plus [a, b] becomes {"a":now, "b":now}. An empty list changes nothing.
     */
    public void saveTags(List<String> tags) {
        try {
            if (tags.size() <= 0) {
                return;
            }

            String storedTags = this.preferences.getString("APP_TAGS", (String) null);
            JSONObject tagsJson = null;
            if (TextUtils.isEmpty(storedTags)) {
                tagsJson = new JSONObject();
            } else {
                tagsJson = new JSONObject(storedTags);
            }

            Iterator<String> iterator = tags.iterator();

            while (iterator.hasNext()) {
                String tag = iterator.next();
                tagsJson.put(tag, System.currentTimeMillis());
            }

            String tagsData = tagsJson.toString();
            if (TextUtils.isEmpty(tagsData)) {
                this.preferences.remove("APP_TAGS");
            } else {
                this.preferences.putString("APP_TAGS", tagsData);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            this.preferences.remove("APP_TAGS");
        }

    }

    /**
     * Removes the listed tags from the stored JSON object and ignores tags that are absent. An
     * object left empty is written back as {}.
     */
    public void removeTags(List<String> tags) {
        try {
            if (tags.size() <= 0) {
                return;
            }

            String storedTags = this.preferences.getString("APP_TAGS", (String) null);
            JSONObject tagsJson = null;
            if (TextUtils.isEmpty(storedTags)) {
                tagsJson = new JSONObject();
            } else {
                tagsJson = new JSONObject(storedTags);
            }

            Iterator<String> iterator = tags.iterator();

            while (iterator.hasNext()) {
                String tag = iterator.next();
                tagsJson.remove(tag);
            }

            String tagsData = tagsJson.toString();
            if (TextUtils.isEmpty(tagsData)) {
                this.preferences.remove("APP_TAGS");
            } else {
                this.preferences.putString("APP_TAGS", tagsData);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            this.preferences.remove("APP_TAGS");
        }

    }

    /**
     * Computed once: it requires a version code of at least 1230 and a supported device. The first
     * result is kept for the life of the instance, including a false one computed with no context,
     * when the version is -1.
     */
    public boolean checkSupport() {
        if (this.supported == null) {
            this.supported = this.getVersionCode() >= 1230L && DeviceUtils.isSupportedDevice(this.context);
        }

        return this.supported;
    }

    /**
     * Returns -1 without a context; otherwise the version code is read once and cached.
     */
    public long getVersionCode() {
        if (this.context == null) {
            return -1L;
        } else {
            if (this.cachedVersionCode == null) {
                this.cachedVersionCode = DeviceUtils.getVersionCode(this.context);
            }

            return this.cachedVersionCode;
        }
    }

    // True when no request was made yet or the last one is at least 2 seconds old.
    public static boolean isExpired(long lastTime) {
        long elapsed = SystemClock.elapsedRealtime();
        // Example: with the last request at 10000 ms, the value is not expired at 11999 and is
        // expired at 12000. A current time below lastTime also counts as expired.
        return lastTime == -1L || elapsed < lastTime || elapsed >= lastTime + 2000L;
    }

    /**
     * Ties a request to its send task and two listeners. stateListener is the internal
     * ResultListener that register() sets; fallbackListener is the caller's listener from the
     * constructor.
     */
    public static final class PendingRequest {
        public PushRequestBase request;
        public Object[] args;
        public Runnable sendTask;
        public StateListener fallbackListener;
        public StateListener stateListener;

        public PendingRequest(PushRequestBase request, StateListener stateListener) {
            this.request = request;
            this.fallbackListener = stateListener;
        }

        /**
         * Runs the send task synchronously on the calling thread.
         */
        public final void runTask() {
            if (this.sendTask != null) {
                this.sendTask.run();
            } else {
                PushLogger.d("PushClientManager", "task is null");
            }

        }

        /**
         * Stores the extra values first so the listeners can read them through getArgs(). Then the
         * internal listener runs before the caller's, each only if set.
         */
        public final void notifyState(int statusCode, Object... objects) {
            this.args = objects;
            if (this.stateListener != null) {
                this.stateListener.onStateChanged(statusCode);
            }

            if (this.fallbackListener != null) {
                this.fallbackListener.onStateChanged(statusCode);
            }

        }

        public final void setSendTask(Runnable task) {
            this.sendTask = task;
        }

        public final void setStateListener(StateListener listener) {
            this.stateListener = listener;
        }

        public final Object[] getArgs() {
            return this.args;
        }
    }
}
