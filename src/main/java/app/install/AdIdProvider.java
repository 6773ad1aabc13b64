/*
 * Fetches the advertising id and the limit-ad-tracking flag into an immutable AdIdInfo.
 */
package app.install;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/**
 * The Google advertising id through Play services; null where they are missing.
 */
public class AdIdProvider {

    /**
     * limited is true when the user has asked to limit ad tracking.
     */
    public static class AdIdInfo {
        public final String id;
        public final boolean limited;

        public AdIdInfo(String id, boolean limited) {
            this.id = id;
            this.limited = limited;
        }

        public String getId() {
            return id;
        }

        public boolean isLimited() {
            return limited;
        }
    }

    /**
     * Blocks, so it runs off the main thread.
     */
    public static AdIdInfo query(Context context) {
        try {
            // Any failure here, such as missing Play services or a call on the main thread, is
            // swallowed into a null result, so callers must check for null.
            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
            return new AdIdInfo(info.getId(), info.isLimitAdTrackingEnabled());
        } catch (Exception e) {
            return null;
        }
    }
}
