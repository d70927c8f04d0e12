/*
 * Handles a tap in the app dialog by setting the chosen activity's component on the
 * AppListListener's ACTION_MAIN intent and passing that intent to the callback when one was given.
 */
package unnamed;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;

class AppPickListener implements DialogInterface.OnClickListener
{
    final AppListListener listener;
    final ResolveInfoAdapter adapter;

    AppPickListener(AppListListener listener, ResolveInfoAdapter adapter)
    {
        this.listener = listener;
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        ActivityInfo selected =
                adapter.getItem(which).activityInfo;
        ComponentName name = new ComponentName(
                selected.packageName, selected.name
        );
        listener.intent.setComponent(name);
        // With a null callback, a tap only updates the listener's intent.
        if(listener.callback != null)
        {
            listener.callback.onIntentChosen(listener.intent);
        }
    }
}
