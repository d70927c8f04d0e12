/*
 * OK handler for the news dialog: it asks StartupNavigator to store the current version code if
 * the dialog's checkbox is ticked, then cancels the dialog.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

class NewsOkListener implements DialogInterface.OnClickListener
{
    final StartupNavigator conditions;
    final Context context;
    final SharedPreferences preferences;

    NewsOkListener(StartupNavigator conditions, Context context, SharedPreferences preferences)
    {
        this.conditions = conditions;
        this.context = context;
        this.preferences = preferences;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        conditions.saveNewsIfChecked(context, preferences);
        dialog.cancel();
    }
}
