/*
 * Fields of one event, stored and serialized with the base record's fields.
 */
package reportdata;

/**
 * One reported event.
 */
public class EventRecord extends Record {

    public long time;

    public String id;

    public int priority;

    public int code;

    public String eventCode;
}
