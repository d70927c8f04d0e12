/*
 * Opens the preference's picker intent for a task's stop interval, seeded with the current value,
 * a prefix string and a default title.
 */
package unnamed;

import android.preference.Preference;

import org.fennevel.taskbomb.R;
import org.fennevel.taskbomb.activities.DefineTask;

public class DefineTaskIntervalClick implements Preference.OnPreferenceClickListener {

	final DefineTask activity;
	
	public DefineTaskIntervalClick(DefineTask activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceClick(Preference pref) {
		// The interval is passed as int milliseconds under the same "time" extra the duration picker
		// reads.
		pref.getIntent().putExtra("time", DefineTask.getStopDurationPreference(activity).getValue().totalMillisInt());
		pref.getIntent().putExtra("prefix", activity.getString(R.string.duration_prefix));
		pref.getIntent().putExtra("defaultString", activity.getString(R.string.default_duration_title));
		// The result returns to the activity under request code 9, while the duration picker uses
		// 7. The extras stay on the preference's own intent and are overwritten on each click.
		activity.startActivityForResult(pref.getIntent(), 9);
		return true;
	}
}
