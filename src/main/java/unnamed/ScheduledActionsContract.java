/*
 * Gives the content URI of the scheduled actions table, plus the BaseColumns names.
 */
package unnamed;

import android.net.Uri;
import android.provider.BaseColumns;

public interface ScheduledActionsContract extends BaseColumns {
    public final static Uri contentUri = Uri.parse("content://org.fennevel.taskbomb.scheduled_actions/scheduled_actions");
}
