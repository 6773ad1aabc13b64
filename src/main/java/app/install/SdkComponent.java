package app.install;

import android.text.TextUtils;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Copies the shared services from the hub once, in the constructor. Both pools are static, so
 * every component in the process shares them.
 */
public class SdkComponent {

    public static final ThreadFactory threadFactory = new NamedThreadFactory();

    public static final RejectedExecutionHandler rejectedHandler = new RejectedTaskLogger();

    /**
     * 5 core threads, up to 10 threads, 30 queued. Threads beyond 5 start only when the queue is
     * full. So 10 running + 30 queued = 40, and the 41st concurrent task goes to
     * RejectedTaskLogger and is dropped.
     */
    public static final ThreadPoolExecutor primaryExecutor =
            new ThreadPoolExecutor(5, 10, 10, TimeUnit.SECONDS,
                    new LinkedBlockingQueue(30), threadFactory, rejectedHandler);

    /**
     * Same limits with 3 core threads. Idle threads above the core count exit after 10 seconds.
     */
    public static final ThreadPoolExecutor secondaryExecutor =
            new ThreadPoolExecutor(3, 10, 10, TimeUnit.SECONDS,
                    new LinkedBlockingQueue(30), threadFactory, rejectedHandler);

    public final String sessionId;
    public final PrefsStore recordStore;
    public final InitWaiter store;
    public final DeviceInfo sessionStore;
    public final ConfigData params;
    public final KeyValueStorage channelSaver;
    public final ApiRequester configStore;
    public final ClipboardWatcher statusStore;

    /**
     * The app key is read from GlobalState at construction and never refreshed.
     */
    public SdkComponent(ComponentHub component) {
        this.sessionId = GlobalState.getInstance().getAppKey();
        this.recordStore = component.getStorage();
        this.store = component.getHelper();
        this.sessionStore = component.getDeviceInfo();
        this.params = component.getCodec();
        this.channelSaver = component.getIdProvider();
        this.configStore = component.getApiRequester();
        this.statusStore = component.getClipboard();
    }

    public KeyValueStorage getChannelSaver() {
        return channelSaver;
    }

    public void handleInstallParams(String paramStr) {
        // Null or empty input leaves both the config and the channel untouched.
        if (TextUtils.isEmpty(paramStr)) {
            return;
        }
        ConfigData params = ConfigData.parse(paramStr);
        // Copies and persists only when the parsed config differs, so repeated identical input
        // causes no write.
        if (!this.params.equals(params)) {
            this.params.copyFrom(params);
            recordStore.saveConfig(this.params);
        }
        // Read from the merged config. It is stored under the app key only when non-empty.
        String channelCode = this.params.getInstallId();
        if (!TextUtils.isEmpty(channelCode)) {
            this.channelSaver.putIfChanged(sessionId, channelCode);
        }
    }

    public ThreadPoolExecutor getSecondaryExecutor() {
        return secondaryExecutor;
    }

    public ThreadPoolExecutor getPrimaryExecutor() {
        return primaryExecutor;
    }

    public String getSessionId() {
        return sessionId;
    }

    public PrefsStore getRecordStore() {
        return recordStore;
    }

    public InitWaiter getSdkStore() {
        return store;
    }

    public DeviceInfo getSessionStore() {
        return sessionStore;
    }

    public ConfigData getParams() {
        return params;
    }

    public ApiRequester getConfigStore() {
        return configStore;
    }

    public ClipboardWatcher getStatusStore() {
        return statusStore;
    }

}
