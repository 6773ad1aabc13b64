/*
 * Holds remote reporting settings: four stats flags, a report period and an install id, each kept
 * as a boxed value so that null means "not set". toJson and parse convert it to and from the JSON
 * string that PrefsStore keeps under a single preferences key. copyFrom overwrites every field
 * from another instance. The is... readers go through valueOrTrue, so a flag that was never set
 * counts as enabled.
 */
package app.install;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigData {

    /**
     * Each Boolean flag here has three states (null, true or false), and only the is... accessors
     * collapse null to true.
     */
    public Boolean wakeupStatsEnabled;
    public Boolean aliveStatsEnabled;
    public Boolean registerStatsEnabled;
    public Boolean eventStatsEnabled;
    public Long reportPeriod;
    public String installId;


    public boolean isWakeupStatsEnabled() {
        return valueOrTrue(wakeupStatsEnabled);
    }

    public boolean isRegisterStatsEnabled() {
        return valueOrTrue(registerStatsEnabled);
    }

    public boolean isEventStatsEnabled() {
        return valueOrTrue(eventStatsEnabled);
    }

    /**
     * Unboxes a flag and treats null as true: null gives true, TRUE gives true, FALSE gives false.
     */
    public final boolean valueOrTrue(Boolean value) {
        return value == null ? true : value;
    }

    public void setWakeupStatsEnabled(Boolean value) {
        wakeupStatsEnabled = value;
    }

    public void setRegisterStatsEnabled(Boolean value) {
        registerStatsEnabled = value;
    }

    public void setEventStatsEnabled(Boolean value) {
        eventStatsEnabled = value;
    }

    public Boolean getWakeupStatsEnabled() {
        return wakeupStatsEnabled;
    }

    public Boolean getRegisterStatsEnabled() {
        return registerStatsEnabled;
    }

    public Boolean getEventStatsEnabled() {
        return eventStatsEnabled;
    }

    public Long getReportPeriod() {
        return reportPeriod;
    }

    public void setReportPeriod(Long value) {
        reportPeriod = value;
    }

    public String getInstallId() {
        return installId;
    }

    public void setInstallId(String value) {
        installId = value;
    }

    /**
     * Copies all six fields, nulls included, so an unset value in from clears the value held here.
     * aliveStatsEnabled has no accessor and is read directly.
     */
    public void copyFrom(ConfigData from) {
        wakeupStatsEnabled = from.getWakeupStatsEnabled();
        aliveStatsEnabled = from.aliveStatsEnabled;
        registerStatsEnabled = from.getRegisterStatsEnabled();
        eventStatsEnabled = from.getEventStatsEnabled();
        reportPeriod = from.getReportPeriod();
        installId = from.getInstallId();
    }

    /**
     * org.json's put drops the key when the value is null, so unset fields are left out of the
     * text. parse then leaves them null again, which keeps the round trip exact. A JSONException
     * is swallowed, and the fields written so far are still returned.
     */
    public String toJson() {
        JSONObject o = new JSONObject();
        try {
            o.put("wakeupStatsEnabled", wakeupStatsEnabled);
            o.put("aliveStatsEnabled", aliveStatsEnabled);
            o.put("registerStatsEnabled", registerStatsEnabled);
            o.put("eventStatsEnabled", eventStatsEnabled);
            o.put("reportPeriod", reportPeriod);
            o.put("installId", installId);
        } catch (JSONException e) {
            // ignored
        }
        return o.toString();
    }

    /**
     * Null or empty input gives a config with every field null, and so does malformed JSON. A
     * field is set only when its key is present. optBoolean gives true for a value that is neither
     * a boolean nor a "true"/"false" string, and optLong gives 0 for a non-numeric value. Example:
     * {"reportPeriod":30} yields reportPeriod 30 with all flags null, so each is... method returns
     * true.
     */
    public static ConfigData parse(String jsonString) {
        ConfigData r = new ConfigData();
        if (TextUtils.isEmpty(jsonString)) {
            return r;
        }
        try {
            JSONObject o = new JSONObject(jsonString);
            if (o.has("wakeupStatsEnabled")) {
                r.setWakeupStatsEnabled(o.optBoolean("wakeupStatsEnabled", true));
            }
            if (o.has("aliveStatsEnabled")) {
                r.aliveStatsEnabled = o.optBoolean("aliveStatsEnabled", true);
            }
            if (o.has("registerStatsEnabled")) {
                r.setRegisterStatsEnabled(o.optBoolean("registerStatsEnabled", true));
            }
            if (o.has("eventStatsEnabled")) {
                r.setEventStatsEnabled(o.optBoolean("eventStatsEnabled", true));
            }
            if (o.has("reportPeriod")) {
                r.setReportPeriod(o.optLong("reportPeriod"));
            }
            if (o.has("installId")) {
                r.setInstallId(o.optString("installId"));
            }
        } catch (JSONException e) {
            // ignored
        }
        return r;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ConfigData that = (ConfigData) o;

        // Compares every field null-safely. The double negation in the last clause is the same
        // equality test as the other clauses.
        return (wakeupStatsEnabled != null ? wakeupStatsEnabled.equals(that.wakeupStatsEnabled) : that.wakeupStatsEnabled == null) && (aliveStatsEnabled != null ? aliveStatsEnabled.equals(that.aliveStatsEnabled) : that.aliveStatsEnabled == null) && (registerStatsEnabled != null ? registerStatsEnabled.equals(that.registerStatsEnabled) : that.registerStatsEnabled == null) && (eventStatsEnabled != null ? eventStatsEnabled.equals(that.eventStatsEnabled) : that.eventStatsEnabled == null) && (reportPeriod != null ? reportPeriod.equals(that.reportPeriod) : that.reportPeriod == null) && !(installId != null ? !installId.equals(that.installId) : that.installId != null);

    }

    @Override
    public int hashCode() {
        // Combines the same six fields with the usual 31 multiplier, counting null as 0, so
        // configs that are equal under equals also hash equally.
        int result = wakeupStatsEnabled != null ? wakeupStatsEnabled.hashCode() : 0;
        result = 31 * result + (aliveStatsEnabled != null ? aliveStatsEnabled.hashCode() : 0);
        result = 31 * result + (registerStatsEnabled != null ? registerStatsEnabled.hashCode() : 0);
        result = 31 * result + (eventStatsEnabled != null ? eventStatsEnabled.hashCode() : 0);
        result = 31 * result + (reportPeriod != null ? reportPeriod.hashCode() : 0);
        result = 31 * result + (installId != null ? installId.hashCode() : 0);
        return result;
    }
}
