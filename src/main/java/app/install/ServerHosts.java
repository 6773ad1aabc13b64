/*
 * Holds static host overrides and reads them with fallbacks: a null or empty api or stat host
 * yields a fixed default hostname, and a null or empty backup list yields Hosts.hosts.
 */
package app.install;

import android.text.TextUtils;

public class ServerHosts {
    public static String apiHost;
    public static String statHost;
    public static String[] backupHosts;

    public static String getApiHost() {
        if (TextUtils.isEmpty(apiHost)) {
            return "api3.openinstall.io";
        }
        return apiHost;
    }

    public static String getStatHost() {
        if (TextUtils.isEmpty(statHost)) {
            return "stat3.openinstall.io";
        }
        return statHost;
    }

    public static String[] getBackupHosts() {
        if (backupHosts != null && backupHosts.length > 0) {
            return backupHosts;
        }
        return Hosts.hosts;
    }
}
