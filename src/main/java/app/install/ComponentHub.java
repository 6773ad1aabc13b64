package app.install;

import android.content.Context;

public class ComponentHub {
    public final ConfigData codec;
    public final InitWaiter helper;
    public final ApiRequester apiRequester;
    public final DeviceInfo deviceInfo;
    public final ClipboardWatcher clipboard;
    public final PrefsStore storage;
    public final KeyValueStorage idProvider;

    public ComponentHub() {
        Context context = GlobalState.getInstance().getContext();
        this.helper = new InitWaiter();
        this.codec = new ConfigData();
        this.storage = new PrefsStore(new PrefsLoader().load(context.getApplicationContext(), "FM_config", null));
        this.apiRequester = ApiRequester.getInstance(this);
        this.deviceInfo = DeviceInfo.getInstance(context.getApplicationContext(), this.storage);
        this.clipboard = ClipboardWatcher.getInstance(context.getApplicationContext());
        this.idProvider = KeyValueStorage.getInstance(context.getApplicationContext());
    }

    public ApiRequester getApiRequester() {
        return this.apiRequester;
    }

    public PrefsStore getStorage() {
        return this.storage;
    }

    public InitWaiter getHelper() {
        return this.helper;
    }

    public DeviceInfo getDeviceInfo() {
        return this.deviceInfo;
    }

    public ClipboardWatcher getClipboard() {
        return this.clipboard;
    }

    public ConfigData getCodec() {
        return this.codec;
    }

    public KeyValueStorage getIdProvider() {
        return this.idProvider;
    }
}
