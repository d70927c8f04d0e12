/*
 * Names the schedule columns in the index order ScheduleStore.fromCursor reads.
 */
package unnamed;

public interface ScheduleProjection {
    public final static String[] projection = new String[] { "_id", "name", "default_duration", "snooze_enabled", "snooze_length", "ni", "nei" };
}
