/*
 * Gives the content URI of the scheduled alarms table, plus the BaseColumns names.
 */
package unnamed;

import android.net.Uri;
import android.provider.BaseColumns;

public interface ScheduledAlarmsContract extends BaseColumns {
    public final static Uri contentUri = Uri.parse("content://org.fennevel.taskbomb.scheduled_alarms/scheduled_alarms");
}
