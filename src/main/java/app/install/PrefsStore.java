/*
 * Typed access to one SharedPreferences file that may still be loading. Every method first blocks
 * on the future until the file is open, then reads or writes one key. Writes use apply, which
 * returns before the data reaches disk. Interruption and load failure are swallowed: writes are
 * then skipped and reads fall back to a default. Init statuses are stored as int codes, while the
 * pb data and config are kept as JSON strings under fixed keys.
 */
package app.install;

import android.content.SharedPreferences;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class PrefsStore {

    public Future<SharedPreferences> prefsFuture;
    public final String emptyDefault = "";

    public PrefsStore(Future<SharedPreferences> prefsFuture) {
        this.prefsFuture = prefsFuture;
    }


    /**
     * Stores only status.getCode(); getInitStatus rebuilds the constant through
     * InitStatus.fromCode.
     */
    public void putInitStatus(String name, InitStatus status) {
        try {
            SharedPreferences prefs = prefsFuture.get();
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt(name, status.getCode());
            editor.apply();
        } catch (InterruptedException e) {
            // ignored
        } catch (ExecutionException e) {
            // ignored
        }
    }

    /**
     * A missing key reads as notInitialized's code, 1, and a failed load also yields
     * notInitialized, so callers cannot tell "never stored" apart from "could not read".
     */
    public InitStatus getInitStatus(String name) {
        try {
            SharedPreferences prefs = prefsFuture.get();
            return InitStatus.fromCode(prefs.getInt(name, InitStatus.notInitialized.getCode()));
        } catch (InterruptedException e) {
            return InitStatus.notInitialized;
        } catch (ExecutionException e) {
            return InitStatus.notInitialized;
        }
    }

    public void putLong(String name, long value) {
        try {
            SharedPreferences prefs = prefsFuture.get();
            SharedPreferences.Editor editor = prefs.edit();
            editor.putLong(name, value);
            editor.apply();
        } catch (InterruptedException e) {
            // ignored
        } catch (ExecutionException e) {
            // ignored
        }
    }

    /**
     * Returns 0 both for a missing key and when the load failed.
     */
    public long getLong(String name) {
        long r = 0;
        try {
            SharedPreferences prefs = prefsFuture.get();
            r = prefs.getLong(name, 0);
        } catch (InterruptedException e) {
            // ignored
        } catch (ExecutionException e) {
            // ignored
        }
        return r;
    }

    public void putString(String name, String value) {
        try {
            SharedPreferences prefs = prefsFuture.get();
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(name, value);
            editor.apply();
        } catch (InterruptedException e) {
            // ignored
        } catch (ExecutionException e) {
            // ignored
        }
    }

    /**
     * Gives "" both for a missing key and for a failed load.
     */
    public String getString(String name) {
        String r = emptyDefault;
        try {
            SharedPreferences prefs = prefsFuture.get();
            r = prefs.getString(name, emptyDefault);
        } catch (InterruptedException e) {
            // ignored
        } catch (ExecutionException e) {
            // ignored
        }
        return r;
    }

    /**
     * Removes every key in this file, including stored statuses, pb data and config.
     */
    public void clear() {
        try {
            SharedPreferences prefs = prefsFuture.get();
            SharedPreferences.Editor editor = prefs.edit();
            editor.clear();
            editor.apply();
        } catch (InterruptedException e) {
            // ignored
        } catch (ExecutionException e) {
            // ignored
        }
    }

    /**
     * A null data is saved as "" rather than removing the key.
     */
    public void savePbData(ClipInfo data) {
        try {
            SharedPreferences prefs = prefsFuture.get();
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("FM_pb_data", null == data ? "" : data.toJson());
            editor.apply();
        } catch (InterruptedException e) {
            // ignored
        } catch (ExecutionException e) {
            // ignored
        }
    }

    /**
     * Returns null only when the load failed. Otherwise the stored string ("" when absent) goes to
     * ClipInfo.fromJson.
     */
    public ClipInfo loadPbData() {
        ClipInfo r = null;
        try {
            SharedPreferences prefs = prefsFuture.get();
            String json = prefs.getString("FM_pb_data", "");
            r = ClipInfo.fromJson(json);
        } catch (InterruptedException e) {
            // ignored
        } catch (ExecutionException e) {
            // ignored
        }
        return r;
    }

    /**
     * Starts with an all-null config so that a failed load still returns one. An absent key reads
     * as "", which ConfigData.parse also turns into an all-null config, and every flag then reads
     * as enabled.
     */
    public ConfigData loadConfig() {
        ConfigData r = new ConfigData();
        try {
            SharedPreferences prefs = prefsFuture.get();
            r = ConfigData.parse(prefs.getString("FM_config_data", ""));
        } catch (InterruptedException e) {
            // ignored
        } catch (ExecutionException e) {
            // ignored
        }
        return r;
    }

    /**
     * Stores the toJson output, in which null fields are omitted, so loadConfig gives back null
     * for them.
     */
    public void saveConfig(ConfigData configData) {
        try {
            SharedPreferences prefs = prefsFuture.get();
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("FM_config_data", configData.toJson());
            editor.apply();
        } catch (InterruptedException e) {
            // ignored
        } catch (ExecutionException e) {
            // ignored
        }
    }
}
