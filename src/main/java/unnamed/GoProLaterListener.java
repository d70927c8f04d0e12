/*
 * "Maybe later" handler for the premium dialog. It stores the current time through
 * StartupNavigator, which restarts the three-day wait before shouldShowGoPro returns true again,
 * and then cancels the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.SharedPreferences;

class GoProLaterListener implements DialogInterface.OnClickListener
{
    final StartupNavigator conditions;
    final SharedPreferences preferences;

    GoProLaterListener(StartupNavigator conditions, SharedPreferences preferences)
    {
        this.conditions = conditions;
        this.preferences = preferences;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        conditions.saveGoProTime(preferences);
        dialog.cancel();
    }
}
