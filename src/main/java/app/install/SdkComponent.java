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

    public final String appKey;
    public final PrefsStore prefsStore;
    public final InitWaiter initWaiter;
    public final DeviceInfo deviceInfo;
    public final ConfigData configData;
    public final KeyValueStorage installIdStore;
    public final ApiRequester apiRequester;
    public final ClipboardWatcher clipboardWatcher;

    /**
     * The app key is read from GlobalState at construction and never refreshed.
     */
    public SdkComponent(ComponentHub component) {
        this.appKey = GlobalState.getInstance().getAppKey();
        this.prefsStore = component.getPrefsStore();
        this.initWaiter = component.getInitWaiter();
        this.deviceInfo = component.getDeviceInfo();
        this.configData = component.getConfigData();
        this.installIdStore = component.getInstallIdStore();
        this.apiRequester = component.getApiRequester();
        this.clipboardWatcher = component.getClipboard();
    }

    public KeyValueStorage getInstallIdStore() {
        return installIdStore;
    }

    public void handleInstallParams(String paramStr) {
        // Null or empty input leaves both the config and the install id untouched.
        if (TextUtils.isEmpty(paramStr)) {
            return;
        }
        ConfigData params = ConfigData.parse(paramStr);
        // Copies and persists only when the parsed config differs, so repeated identical input
        // causes no write.
        if (!this.configData.equals(params)) {
            this.configData.copyFrom(params);
            prefsStore.saveConfig(this.configData);
        }
        // Read from the merged config. It is stored under the app key only when non-empty.
        String installId = this.configData.getInstallId();
        if (!TextUtils.isEmpty(installId)) {
            this.installIdStore.putIfChanged(appKey, installId);
        }
    }

    public ThreadPoolExecutor getSecondaryExecutor() {
        return secondaryExecutor;
    }

    public ThreadPoolExecutor getPrimaryExecutor() {
        return primaryExecutor;
    }

    public String getAppKey() {
        return appKey;
    }

    public PrefsStore getPrefsStore() {
        return prefsStore;
    }

    public InitWaiter getInitWaiter() {
        return initWaiter;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public ConfigData getConfigData() {
        return configData;
    }

    public ApiRequester getApiRequester() {
        return apiRequester;
    }

    public ClipboardWatcher getClipboardWatcher() {
        return clipboardWatcher;
    }

}
