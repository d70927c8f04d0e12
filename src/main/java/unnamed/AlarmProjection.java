/*
 * Names the alarm table columns, in the order a query using them returns them.
 */
package unnamed;

public interface AlarmProjection {
    
    public static final String[] PROJECTION = {
        "_id",
        "action_id",
        "start",
        "duration",
        "days_of_week",
        "enabled"
    };
}
