/*
 * Opens the preference's own intent for result with request code 49, after adding the id of the
 * task being defined as the excluded_action_id extra.
 */
package unnamed;

import android.preference.Preference;

import org.fennevel.taskbomb.activities.DefineTask;

public class ExcludeActionPrefListener implements Preference.OnPreferenceClickListener
{
	final DefineTask task;

	public ExcludeActionPrefListener(DefineTask task)
	{
		this.task = task;
	}
	
	@Override
	public boolean onPreferenceClick(Preference preference)
	{
		preference.getIntent().putExtra("excluded_action_id", DefineTask.getDefinedTaskId(task));
		task.startActivityForResult(preference.getIntent(), 49);

		return true;
	}
}
