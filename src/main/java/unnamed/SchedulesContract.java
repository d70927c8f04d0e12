/*
 * Gives the content URI of the schedules table and inherits its column names from ActionColumns.
 */
package unnamed;

import android.net.Uri;

public interface SchedulesContract extends ActionColumns {
    public final static Uri contentUri = Uri.parse("content://org.fennevel.taskbomb.schedules/schedules");
}
