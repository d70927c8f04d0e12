package unnamed;

import android.preference.Preference;

import org.fennevel.taskbomb.R;
import org.fennevel.taskbomb.activities.DefineTask;

/**
 * Opens the duration picker seeded with the task's current duration; its result comes back under
 * request code 7.
 */
public class DefineTaskDurationClick implements Preference.OnPreferenceClickListener {

	final DefineTask activity;
	
	public DefineTaskDurationClick(DefineTask activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceClick(Preference pref) {
		// The picker reads the current value from "time" as int milliseconds, so a TimeSpan must be
		// converted first.
		pref.getIntent().putExtra("time", DefineTask.getDefaultDurationPreference(activity).getValue().totalMillisInt());
		pref.getIntent().putExtra("prefix", activity.getString(R.string.duration_prefix));
		pref.getIntent().putExtra("defaultString", activity.getString(R.string.default_duration_title));
		activity.startActivityForResult(pref.getIntent(), 7);
		return true;
	}
}
