/*
 * Handles a tap in the activity chooser by taking the tapped row's ResolveInfo from the adapter,
 * pointing the stored intent at that activity's package and class, and passing it to the callback.
 */
package unnamed;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;

class ActivityPickListener implements android.content.DialogInterface.OnClickListener
{
	final ActivityChooser chooser;
	final ChooserAdapter adapter;
	final Intent intent;
	final IntentCallback callback;

	ActivityPickListener(ActivityChooser chooser, ChooserAdapter adapter, Intent intent, IntentCallback callback)
	{
		this.chooser = chooser;
		this.adapter = adapter;
		this.intent = intent;
		this.callback = callback;
	}

	public void onClick(DialogInterface dialog, int which)
	{
		ActivityInfo info = adapter.getItem(which).activityInfo;
		ComponentName name = new ComponentName(info.packageName, info.name);
		// The component is set on the shared query intent in place, so each tap overwrites the
		// component from the previous one.
		intent.setComponent(name);
		callback.onIntentChosen(intent);
	}
}
