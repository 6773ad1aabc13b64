/*
 * Builds and posts the HTTP calls to the install service. Each endpoint method formats a URL with
 * buildUrl, takes the shared query map from buildCommonParams, URL-encodes its own map as the body
 * with encodeParams, and passes all three to sendRequest, which encodes the query and posts
 * through HttpClient. Device fields in the common map are gathered on the first call and then
 * reused, while the install id and timestamp are rewritten on every call. One process-wide
 * instance is created by getInstance.
 */
package app.install;

import android.text.TextUtils;

import com.fm.openinstall.Configuration;

import io.openinstall.sdk.HttpClient;
import io.openinstall.sdk.ApiResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApiRequester {
    /**
     * Created by the first getInstance call; later calls return it and ignore their componentHub
     * argument.
     */
    public static ApiRequester instance;
    public final ComponentHub components;
    public final HttpClient httpClient;
    public final UrlEncoder encoder = new UrlEncoder();
    /**
     * Lazily filled and shared: every buildCommonParams call mutates and returns this same map
     * object.
     */
    public Map<String, Object> params = null;

    public ApiRequester(ComponentHub componentHub) {
        this.components = componentHub;
        this.httpClient = new HttpClient();
    }

    public static ApiRequester getInstance(ComponentHub componentHub) {
        if (instance == null) {
            synchronized (ApiRequester.class) {
                if (instance == null) {
                    instance = new ApiRequester(componentHub);
                }
            }
        }
        return instance;
    }

    public ApiResult init(Map<String, ?> map) {
        return sendRequest(buildUrl(false, "init"), buildCommonParams(), encodeParams(map), false);
    }

    /**
     * body must be non-null because getBytes is called on it; the endpoint methods pass
     * encodeParams output, which is "" for a null map. When plainText is false the header map
     * stays empty.
     */
    public ApiResult sendRequest(String url, Map<String, ?> queryParams, String body, boolean plainText) {
        String query = encodeParams(queryParams);
        byte[] bytes = body.getBytes(Charsets.utf8);
        HashMap headers = new HashMap();
        if (plainText) {
            headers.put("content-type", "text/plain;charset=utf-8");
            // The length is counted in UTF-8 bytes, not characters, so a body of "é" gives "2".
            headers.put("content-length", String.valueOf(bytes.length));
        }
        return this.httpClient.post(url, query, bytes, headers);
    }

    public ApiResult decodeWakeupUrl(Map<String, ?> map) {
        return sendRequest(buildUrl(false, "decode-wakeup-url"), buildCommonParams(), encodeParams(map), false);
    }

    public ApiResult reportWakeup(Map<String, ?> map) {
        return sendRequest(buildUrl(true, "stats/wakeup"), buildCommonParams(), encodeParams(map), false);
    }

    public ApiResult reportShare(Map<String, ?> map) {
        return sendRequest(buildUrl(true, "share/report"), buildCommonParams(), encodeParams(map), false);
    }

    /**
     * The batch string is posted unchanged as plain text instead of being form-encoded like the
     * other endpoints.
     */
    public ApiResult reportEvents(String batch) {
        return sendRequest(buildUrl(true, "stats/events"), buildCommonParams(), batch, true);
    }

    public String buildUrl(boolean statHost, String path) {
        return String.format("https://%s/api/%s/android/%s/%s", statHost ? ServerHosts.getStatHost() : ServerHosts.getApiHost(), "v2_5", GlobalState.getInstance().getAppKey(), path);
    }

    public Map<String, Object> buildCommonParams() {
        String installId;
        DeviceInfo deviceInfo = this.components.getDeviceInfo();
        ConfigData configData = this.components.getConfigData();
        KeyValueStorage installIdStore = this.components.getInstallIdStore();
        Configuration configuration = GlobalState.getInstance().getConfiguration();
        String appKey = GlobalState.getInstance().getAppKey();
        // Device-level fields are collected only on the first call; later changes to configuration
        // or device values are not picked up.
        if (this.params == null) {
            this.params = new HashMap();
            // A serial set in the configuration wins; the device serial is read only when
            // GlobalState's enabled flag is true, and otherwise "sN" is left out entirely.
            if (Configuration.isPresent(configuration.getSerialNumber())) {
                this.params.put("sN", configuration.getSerialNumber());
            } else if (GlobalState.getInstance().getEnabled()) {
                this.params.put("sN", deviceInfo.getSerialNumber());
            }
            if (Configuration.isPresent(configuration.getAndroidId())) {
                this.params.put("andI", configuration.getAndroidId());
            } else {
                this.params.put("andI", deviceInfo.getAndroidId());
            }
            this.params.put("Pk", deviceInfo.getPackageName());
            this.params.put("cF", deviceInfo.getSignatureHash());
            this.params.put("ver", deviceInfo.getOsVersion());
            this.params.put("verI", String.valueOf(deviceInfo.getVersionCode()));
            this.params.put("apV", "2.8.0");
        }
        // The install id from configData is preferred; only when it is empty does the stored value
        // keyed by the app key get used.
        if (TextUtils.isEmpty(configData.getInstallId())) {
            installId = installIdStore.get(appKey);
        } else {
            installId = configData.getInstallId();
        }
        // These two keys are written on every call so the shared map always carries the current
        // install id and a fresh millisecond timestamp.
        this.params.put("iI", installId);
        this.params.put("ts", String.valueOf(System.currentTimeMillis()));
        return this.params;
    }

    public final String encodeParams(Map<String, ?> map) {
        if (map == null) {
            return "";
        }
        // Iterating over a copy leaves the caller's map untouched; the output order follows the
        // HashMap's ordering, not the caller's.
        Map<String, Object> hashMap = new HashMap<String, Object>(map);
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, ?> entry : hashMap.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            // Entries with a null key or value are skipped, as are values that are neither a
            // String nor a List.
            if (key != null && value != null) {
                String encodedKey = this.encoder.encodeKey(key);
                if (!TextUtils.isEmpty(encodedKey)) {
                    if (value instanceof String) {
                        String encodedValue = this.encoder.encodeValue((String) value);
                        // A pair is omitted when its encoded value is empty.
                        if (!TextUtils.isEmpty(encodedValue)) {
                            sb.append(encodedKey).append("=").append(encodedValue).append("&");
                        }
                    } else if (value instanceof List) {
                        // A list repeats the key once per item; if the encoder leaves them
                        // unchanged, {"k": ["a", "b"]} yields "k=a&k=b".
                        for (String item : (List<String>) value) {
                            String encodedItem = this.encoder.encodeValue(item);
                            if (!TextUtils.isEmpty(encodedItem)) {
                                sb.append(encodedKey).append("=").append(encodedItem).append("&");
                            }
                        }
                    }
                }
            }
        }
        // Drops the trailing "&"; when nothing was appended the result is "".
        if (sb.length() > 0) {
            sb.setLength(sb.length() - 1);
        }
        return sb.toString();
    }
}
