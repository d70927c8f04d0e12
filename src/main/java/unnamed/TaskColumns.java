/*
 * Column order that TaskRepository.singleFromCursor reads by index.
 */
package unnamed;

public interface TaskColumns {
    public static final String[] COLUMNS = {"_id", "name", "dat", "act", "cmp", "default_duration", "snooze_enabled", "stop_action_id", "snooze_length", "stop_action_duration"};
}
