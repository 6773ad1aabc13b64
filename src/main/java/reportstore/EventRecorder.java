/*
 * Buffers events in a map it is given, one list per event type, and on flush appends every list to
 * the recorder's file through FileRecorder.write, then empties the map.
 */
package reportstore;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import reportdata.EventRecord;
import reportdata.Record;

/**
 * Keeps reported events in the manager's map, by type, until they are flushed to the app's
 * storage.
 */
public class EventRecorder extends FileRecorder {

    private HashMap<String, ArrayList<Record>> eventMap;

    public EventRecorder(Context context, String uploadUrl) {
        super(context, "event", uploadUrl);
    }

    public void setEventMap(HashMap<String, ArrayList<Record>> eventMap) {
        this.eventMap = eventMap;
    }

    /**
     * setEventMap must have run first; the key is the type as text, so type 3 goes under "3", and
     * events keep their arrival order within a type.
     */
    public void add(EventRecord event) {
        String key = String.valueOf(event.type);
        ArrayList<Record> records = eventMap.get(key);
        if (records == null) {
            records = new ArrayList<>();
            eventMap.put(key, records);
        }
        records.add(event);
    }

    public void flush() throws IOException {
        for (ArrayList<Record> records : eventMap.values()) {
            write(records);
        }
        // Cleared only after every list is written; if a write throws, the map keeps all its
        // lists.
        eventMap.clear();
    }
}
