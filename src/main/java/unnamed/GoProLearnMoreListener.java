package unnamed;

import android.content.Context;
import android.content.DialogInterface;

/**
 * "Learn more" opens the market page of the pro package, then closes the dialog.
 */
class GoProLearnMoreListener implements DialogInterface.OnClickListener
{
    final StartupNavigator conditions;
    final Context context;

    GoProLearnMoreListener(StartupNavigator conditions, Context context)
    {
        this.conditions = conditions;
        this.context = context;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        // With no market app, openUrl shows a toast instead; the dialog closes either way.
        ComponentSwitch.openUrl(context, "market://details?id=org.fennevel.taskbomb.pro");
        dialog.cancel();
    }
}
