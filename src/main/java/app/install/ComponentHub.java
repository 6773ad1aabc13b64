/*
 * Creates and holds one of each runtime component, using the context from GlobalState. The order
 * matters: prefsStore must exist before DeviceInfo receives it, and ApiRequester gets this hub
 * before deviceInfo, clipboard and installIdStore are assigned, which works because it reads them
 * through getters only when a request is built. ApiRequester, DeviceInfo, ClipboardWatcher and
 * KeyValueStorage come from process-wide getInstance calls, so a second hub would share them, and
 * its ApiRequester would still point at the first hub; configData and initWaiter are new for each
 * hub.
 */
package app.install;

import android.content.Context;

public class ComponentHub {
    public final ConfigData configData;
    public final InitWaiter initWaiter;
    public final ApiRequester apiRequester;
    public final DeviceInfo deviceInfo;
    public final ClipboardWatcher clipboard;
    public final PrefsStore prefsStore;
    public final KeyValueStorage installIdStore;

    public ComponentHub() {
        Context context = GlobalState.getInstance().getContext();
        this.initWaiter = new InitWaiter();
        this.configData = new ConfigData();
        // The "FM_config" preferences are also where DeviceInfo caches the android id and serial
        // number.
        this.prefsStore = new PrefsStore(new PrefsLoader().load(context.getApplicationContext(), "FM_config", null));
        this.apiRequester = ApiRequester.getInstance(this);
        this.deviceInfo = DeviceInfo.getInstance(context.getApplicationContext(), this.prefsStore);
        this.clipboard = ClipboardWatcher.getInstance(context.getApplicationContext());
        this.installIdStore = KeyValueStorage.getInstance(context.getApplicationContext());
    }

    public ApiRequester getApiRequester() {
        return this.apiRequester;
    }

    public PrefsStore getPrefsStore() {
        return this.prefsStore;
    }

    public InitWaiter getInitWaiter() {
        return this.initWaiter;
    }

    public DeviceInfo getDeviceInfo() {
        return this.deviceInfo;
    }

    public ClipboardWatcher getClipboard() {
        return this.clipboard;
    }

    public ConfigData getConfigData() {
        return this.configData;
    }

    public KeyValueStorage getInstallIdStore() {
        return this.installIdStore;
    }
}
