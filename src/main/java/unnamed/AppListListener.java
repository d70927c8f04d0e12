/*
 * Reacts to an AppLoader's progress. It shows a long toast when loading starts, and once the list
 * arrives it builds a "Select an app" dialog backed by a ResolveInfoAdapter whose taps go to
 * AppPickListener. The launcher, activity, base intent and callback are kept in fields that
 * AppPickListener reads back.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.Toast;

import org.fennevel.taskbomb.R;

import java.util.List;

class AppListListener implements AppListener
{
	final AppPickerLauncher launcher;
	final Activity activity;
	final Intent intent;
	final AppIntentCallback callback;

	AppListListener(final AppPickerLauncher launcher, final Activity activity, final Intent intent, final AppIntentCallback callback)
	{
		this.launcher = launcher;
		this.activity = activity;
		this.intent = intent;
		this.callback = callback;
	}

	@Override
	public void onAppsLoaded(List<ResolveInfo> result)
	{
		ResolveInfoAdapter adapter = new ResolveInfoAdapter(
			activity, R.layout.generic_list_item_1, result
		);
		AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
		dialog.setTitle("Select an app");
        final AppPickListener chooseListener =
                new AppPickListener(this, adapter);
        dialog.setAdapter(adapter, chooseListener);
        // Creating and showing the dialog is posted through runOnUiThread, which runs it at once
        // when already on the UI thread; the adapter and builder are made on the calling thread.
        activity.runOnUiThread(new ShowDialogRunnable(this, dialog));
	}

	@Override
	public void onLoadStarted()
	{
		ComponentSwitch.showToast(
			activity, "Fetching all apps...\n" + "This may take a while the first time.",
			Toast.LENGTH_LONG
		);
	}
}
