/*
 * Gives the content URI of the alarms table, plus the BaseColumns column names.
 */
package unnamed;

import android.net.Uri;
import android.provider.BaseColumns;

public interface AlarmsContract extends BaseColumns {
    public static final Uri CONTENT_URI = Uri.parse("content://org.fennevel.taskbomb.alarms/alarms");
}
