/*
 * Names the schedule item columns, in the index order ScheduleItemStore.fromCursor reads by
 * position.
 */
package unnamed;

public interface ScheduleItemProjection {
    public final static String[] projection = new String[]{
            "_id",
            "start_offset",
            "start_anchor",
            "stop_offset",
            "stop_anchor",
            "repeat",
            "enabled",
            "action_id",
            "name",
            "type"
    };
}
