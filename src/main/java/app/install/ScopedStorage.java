/*
 * Stores each key as a file named ".oi_" + key in MediaStore's Downloads collection, through
 * CachedPreference's read and write hooks. Reading and writing both find the file by its display
 * name, so a key maps to the first matching row. A write reuses that row when it exists and
 * inserts a new one otherwise, then truncates the file and writes the value.
 */
package app.install;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Keeps each value in a file of the shared Downloads collection (Android 10 and later), so it
 * outlives a reinstall.
 */
public class ScopedStorage extends CachedPreference {

    public ScopedStorage(Context context) {
        super(context);
    }

    public final Uri find(String key) {
        ContentResolver resolver = context.getContentResolver();
        // Looks up by display name only; try-with-resources closes the cursor, and a null cursor
        // is handled below.
        try (Cursor c = resolver.query(MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.MediaColumns._ID},
                MediaStore.MediaColumns.DISPLAY_NAME + "=?", new String[]{".oi_" + key}, null)) {
            if (c != null && c.moveToFirst()) {
                // Builds the item's content URI by appending its _ID to the collection URI.
                return Uri.withAppendedPath(MediaStore.Downloads.EXTERNAL_CONTENT_URI, c.getString(0));
            }
        } catch (Exception e) {
            // not readable
        }
        // Null on no match or on any query error; readStored reads it as absent, and writeStored
        // inserts a new row.
        return null;
    }

    @Override
    public String readStored(String key) {
        Uri uri = find(key);
        if (uri == null) {
            return null;
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[256];
            // Reads until read returns -1 at end of stream; 600 bytes arrive as 256, 256 and 88.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            // Decoded as UTF-8, the same charset writeStored uses.
            return new String(out.toByteArray(), Charsets.utf8);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public boolean writeStored(String key, String value) {
        ContentResolver resolver = context.getContentResolver();
        try {
            Uri uri = find(key);
            if (uri == null) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, ".oi_" + key);
                // RELATIVE_PATH puts the new file in Downloads; it needs Android 10.
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);
                uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
            }
            // Mode "wt" truncates first, so a shorter value leaves no tail of an older, longer
            // one.
            try (OutputStream out = resolver.openOutputStream(uri, "wt")) {
                out.write(value.getBytes(Charsets.utf8));
            }
            return true;
        } catch (Exception e) {
            // Any failure, including a null URI from insert, gives false.
            return false;
        }
    }
}
