/*
 * Buffers perf counters in a map it is given, keyed by type then name, and on flush appends every
 * stored counter to its file through FileRecorder.write, then empties the map.
 */
package reportstore;

import android.content.Context;

import java.io.IOException;
import java.util.HashMap;

import reportdata.PerfRecord;
import reportdata.Record;

/**
 * Keeps perf counters in the manager's map, by type and name, summing the counts of the same
 * counter, until they are flushed to the app's storage.
 */
public class PerfRecorder extends FileRecorder {

    private HashMap<String, HashMap<String, Record>> perfMap;

    public PerfRecorder(Context context, String uploadUrl) {
        super(context, "perf", uploadUrl);
    }

    public void setPerfMap(HashMap<String, HashMap<String, Record>> perfMap) {
        this.perfMap = perfMap;
    }

    public void add(PerfRecord perf) {
        String key = String.valueOf(perf.type);
        HashMap<String, Record> records = perfMap.get(key);
        if (records == null) {
            records = new HashMap<>();
            perfMap.put(key, records);
        }
        // The first counter for a name is stored as passed, so later counts, say 2 then 3, add
        // into that same object, giving count 5.
        Record old = records.get(perf.name);
        if (old instanceof PerfRecord) {
            ((PerfRecord) old).count += perf.count;
        } else {
            records.put(perf.name, perf);
        }
    }

    public void flush() throws IOException {
        for (HashMap<String, Record> records : perfMap.values()) {
            write(records.values());
        }
        // Cleared only once every group is written; a throwing write leaves the map as it was.
        perfMap.clear();
    }
}
