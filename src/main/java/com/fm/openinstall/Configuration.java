/*
 * Carries three optional settings an app hands to the SDK at init: a serial number, an Android id
 * and a flag that turns storage off. The shared default leaves both ids null and storage on, so
 * the SDK reads the ids itself.
 */
package com.fm.openinstall;

import android.text.TextUtils;

/**
 * What the app supplies to the SDK. The default supplies nothing, so the SDK reads the ids itself.
 */
public class Configuration {
    public static final Configuration defaultConfiguration = new Configuration(null, null, false);

    public final String serialNumber;
    public final String androidId;
    public final boolean storageDisabled;

    public Configuration(String serialNumber, String androidId, boolean storageDisabled) {
        this.serialNumber = serialNumber;
        this.androidId = androidId;
        this.storageDisabled = storageDisabled;
    }

    public static Configuration getDefault() {
        return defaultConfiguration;
    }

    /**
     * True only for a non-null, non-empty string, so isPresent(null) and isPresent("") both give
     * false.
     */
    public static boolean isPresent(String value) {
        return !TextUtils.isEmpty(value);
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getAndroidId() {
        return androidId;
    }

    public boolean isStorageDisabled() {
        return storageDisabled;
    }
}
