/*
 * Stores each key as its own text file in a hidden ".openinstall" folder at the root of external
 * storage, through CachedPreference's read and write hooks.
 */
package app.install;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

/**
 * Keeps each value in a file on shared storage (before Android 10), so it outlives a reinstall.
 */
public class LegacyStorage extends CachedPreference {

    public LegacyStorage(Context context) {
        super(context);
    }

    public final File fileFor(String key) {
        // For key "uid" this is <external storage>/.openinstall/uid.
        return new File(Environment.getExternalStorageDirectory(), ".openinstall/" + key);
    }

    @Override
    public String readStored(String key) {
        String value = FileUtils.readText(fileFor(key));
        // An empty or missing file reads as null, meaning no stored value.
        return TextUtils.isEmpty(value) ? null : value;
    }

    @Override
    public boolean writeStored(String key, String value) {
        File file = fileFor(key);
        FileUtils.writeText(file, value, false);
        // The write is checked by reading the file back; false means the value did not land, for
        // example without storage access.
        return value.equals(FileUtils.readText(file));
    }
}
