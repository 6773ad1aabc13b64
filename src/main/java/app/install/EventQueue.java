/*
 * Queues usage events as ';'-terminated text records in a main file and moves them in batches of
 * up to 300 to a second file holding the batch being handed out. count tracks the records in both
 * files and starts from counting ';' in each. takeBatch returns the pending batch again until
 * dropBackup empties it, and only then takes the next batch from the main file.
 */
package app.install;

import android.content.Context;
import android.text.TextUtils;

import io.openinstall.sdk.UsageEvent;

import java.io.File;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EventQueue {
    public final File mainFile;
    public final File backupFile;
    public int count;

    public EventQueue(Context context, String fileName) {
        mainFile = new File(context.getFilesDir(), fileName);
        backupFile = new File(context.getFilesDir(), fileName + ".t");
        count = countRecords(mainFile) + countRecords(backupFile);
    }

    public void clear() {
        mainFile.delete();
        backupFile.delete();
        count = 0;
    }

    /**
     * Counts ';' characters, one per record.
     */
    public final int countRecords(File file) {
        String content = FileUtils.readText(file);
        int index = 0;
        int count = 0;
        while ((index = content.indexOf(";", index)) != -1) {
            count++;
            index++;
        }
        return count;
    }

    public void enqueue(UsageEvent message) {
        appendToFile(encode(message));
        count++;
    }

    public void appendToFile(String content) {
        FileUtils.writeText(mainFile, content, true);
    }

    public boolean isEmpty() {
        return count <= 0;
    }

    public final String encode(UsageEvent message) {
        StringBuilder sb = new StringBuilder();
        // Present fields are comma-joined in a fixed order, and extras become one JSON object
        // encrypted as a single field; an event with no fields encodes to an empty string.
        if (!TextUtils.isEmpty(message.getName())) {
            sb.append(message.getName()).append(",");
        }
        if (message.getValue() != null) {
            sb.append(message.getValue()).append(",");
        }
        if (message.getTime() != null) {
            sb.append(message.getTime()).append(",");
        }
        if (message.getExtras() != null && message.getExtras().size() > 0) {
            try {
                JSONObject json = new JSONObject();
                for (Map.Entry<String, String> entry : message.getExtras().entrySet()) {
                    json.put(entry.getKey(), entry.getValue());
                }
                String encrypted = StringCipher.encrypt(json.toString());
                sb.append(encrypted).append(",");
            } catch (JSONException ignored) {
            }
        }
        // Turns the trailing comma into the record terminator, so "a,1," becomes "a,1;".
        if (sb.length() > 0) {
            sb.setLength(sb.length() - 1);
            sb.append(";");
        }
        String result = sb.toString();
        int size = result.getBytes(Charsets.utf8).length;
        if (size >= 1024 && OpenInstallLog.debugEnabled) {
            OpenInstallLog.error("效果点 %s 过长 : %d", message.getName(), size);
        }
        return result;
    }

    // 返回最多 300 条记录之后的位置
    public final int countCapped(String content) {
        int index = 0;
        int count = 0;
        do {
            int found = content.indexOf(";", index);
            if (found == -1) {
                return index;
            }
            count++;
            index = found + 1;
        } while (count < 300);
        return index;
    }

    public boolean isFull() {
        return count >= 300;
    }

    public void dropBackup() {
        // Counts before emptying so count falls by exactly the records discarded.
        int backupCount = countRecords(backupFile);
        FileUtils.writeText(backupFile, "", false);
        count -= backupCount;
    }

    public String takeBatch() {
        String backup = FileUtils.readText(backupFile);
        // A non-empty backup is returned again unchanged, so the same batch repeats until
        // dropBackup runs.
        if (!TextUtils.isEmpty(backup)) {
            return backup;
        } else {
            String content = FileUtils.readText(mainFile);
            int index = countCapped(content);
            String batch = content.substring(0, index);
            // The batch is written to the backup before the main file is trimmed.
            FileUtils.writeText(backupFile, batch, false);
            FileUtils.writeText(mainFile, content.substring(index), false);
            return batch;
        }
    }
}
