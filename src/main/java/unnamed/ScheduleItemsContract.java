/*
 * Gives the content URI of the schedule items table, plus the BaseColumns names.
 */
package unnamed;

import android.net.Uri;
import android.provider.BaseColumns;

public interface ScheduleItemsContract extends BaseColumns {
    public final static Uri contentUri = Uri.parse("content://org.fennevel.taskbomb.schedule_items/schedule_items");
}
