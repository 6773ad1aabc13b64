/*
 * Adds the count that PerfRecorder sums for records sharing type and name.
 */
package reportdata;

/**
 * A performance counter: records of the same type and name add up their counts.
 */
public class PerfRecord extends Record {

    public int count;
}
