/*
 * Holds fixed client-report settings built by the nested Builder: each setter fills one builder
 * field and returns the builder for chaining, and build fills a missing device id before copying
 * every field into the final object. getInstance is the shortcut that builds with all defaults.
 */
package reportdata;

import android.content.Context;

import com.xiaomi.push.bt;

/**
 * Settings of the client-report module: which report types are on and their upload intervals
 * in seconds.
 */
public class ReportConfig {

    /**
     * 24 * 60 * 60 = 86400 seconds, one day, the interval both report types start with.
     */
    private static final long DEFAULT_INTERVAL = 24 * 60 * 60;

    private final String deviceId;
    private final String region;
    private final boolean eventEnabled;
    private final long eventInterval;
    private final boolean perfEnabled;
    private final long perfInterval;

    /**
     * Copies the builder's values, so changing the builder later does not change a config already
     * built.
     */
    private ReportConfig(Builder builder) {
        this.deviceId = builder.deviceId;
        this.region = builder.region;
        this.eventEnabled = builder.eventEnabled;
        this.eventInterval = builder.eventInterval;
        this.perfEnabled = builder.perfEnabled;
        this.perfInterval = builder.perfInterval;
    }

    /**
     * The default configuration: both report types on, uploaded once a day.
     */
    public static ReportConfig getInstance(Context context) {
        // Each call builds a new config, so nothing set on an earlier builder carries over.
        return builder().build(context);
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getRegion() {
        return region;
    }

    public boolean isEventEnabled() {
        return eventEnabled;
    }

    public long getEventInterval() {
        return eventInterval;
    }

    public boolean isPerfEnabled() {
        return perfEnabled;
    }

    public long getPerfInterval() {
        return perfInterval;
    }

    public static class Builder {

        private String deviceId;
        private String region;
        /**
         * Both report types start enabled; a builder that never calls a setter yields on, on,
         * 86400 and 86400.
         */
        private boolean eventEnabled = true;
        private long eventInterval = DEFAULT_INTERVAL;
        private boolean perfEnabled = true;
        private long perfInterval = DEFAULT_INTERVAL;

        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder setRegion(String region) {
            this.region = region;
            return this;
        }

        public Builder setEventEnabled(boolean eventEnabled) {
            this.eventEnabled = eventEnabled;
            return this;
        }

        public Builder setEventInterval(long eventInterval) {
            this.eventInterval = eventInterval;
            return this;
        }

        public Builder setPerfEnabled(boolean perfEnabled) {
            this.perfEnabled = perfEnabled;
            return this;
        }

        public Builder setPerfInterval(long perfInterval) {
            this.perfInterval = perfInterval;
            return this;
        }

        /**
         * A device id left unset is the device's own.
         */
        public ReportConfig build(Context context) {
            // Only a null id is replaced, so any id set beforehand is kept; the replacement is
            // written into this builder too, so a second build reuses it.
            if (deviceId == null) {
                deviceId = bt.a(context);
            }
            return new ReportConfig(this);
        }
    }
}
