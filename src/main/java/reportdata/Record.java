/*
 * Fields shared by every report record; the recorders turn type into a string map key, and name
 * keys perf counters.
 */
package reportdata;

/**
 * Base of the records kept by the recorders: a record is stored under its type, then its name.
 */
public class Record {

    public int type;

    public String name;

    public String packageName;

    public String processName;

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }
}
