/*
 * Opens the duration picker for a schedule, passing its current duration, a prefix and a default
 * title as extras.
 */
package unnamed;

import android.preference.Preference;

import org.fennevel.taskbomb.R;
import org.fennevel.taskbomb.activities.EditSchedule;

public class EditScheduleDurationClick implements Preference.OnPreferenceClickListener {

	final EditSchedule schedule;
	public EditScheduleDurationClick(EditSchedule schedule) {
		super();
		this.schedule = schedule;
	}

	@Override
	public boolean onPreferenceClick(Preference pref) {
		// The duration is passed in milliseconds, as the int the picker reads from "time".
		pref.getIntent().putExtra("time", EditSchedule.durationPrefOf(schedule).getValue().totalMillisInt());
		pref.getIntent().putExtra("prefix", schedule.getString(R.string.duration_prefix));
		pref.getIntent().putExtra("defaultString", schedule.getString(R.string.default_duration_title));
		// The picked duration returns to the schedule activity under request code 66. The extras
		// remain on the preference's intent until the next click overwrites them.
		schedule.startActivityForResult(pref.getIntent(), 66);
		return true;
	}
}
