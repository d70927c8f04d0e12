/*
 * Names the scheduled action columns, from row id to stop-action flag, in the index order
 * ScheduledEventStore.fromCursor reads.
 */
package unnamed;

public interface ScheduledActionProjection {
    public final static String[] projection = new String[] {
            "_id",
            "action_id",
            "parent_id",
            "start_time",
            "stop_time",
            "intended_start_time",
            "started",
            "is_stop_action",
    };
}
