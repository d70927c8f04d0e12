/*
 * Gives the content URI of the boot/shutdown actions table, plus the BaseColumns names.
 */
package unnamed;

import android.net.Uri;
import android.provider.BaseColumns;

public interface BootShutdownActionsContract extends BaseColumns {
    public final static Uri contentUri = Uri.parse("content://org.fennevel.taskbomb.boot_shutdown_actions/boot_shutdown_actions");
}
