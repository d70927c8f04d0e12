/*
 * Names the scheduled alarm columns in the order AlarmEntryStore reads.
 */
package unnamed;

public interface ScheduledAlarmProjection {
    public final static String[] projection = new String[] { ScheduledAlarmsContract._ID, "alarm_id", "start_time" };
}
