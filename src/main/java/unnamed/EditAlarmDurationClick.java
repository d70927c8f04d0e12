/*
 * Opens the duration picker for an alarm, passing the current duration, a prefix and a default
 * title as extras on the preference's intent.
 */
package unnamed;

import android.preference.Preference;

import org.fennevel.taskbomb.R;
import org.fennevel.taskbomb.activities.EditAlarm;

public class EditAlarmDurationClick implements Preference.OnPreferenceClickListener {

	final EditAlarm alarm;
	public EditAlarmDurationClick(EditAlarm alarm) {
		super();
		this.alarm = alarm;
	}

	@Override
	public boolean onPreferenceClick(Preference pref) {
		// The picker reads milliseconds in "time" as an int, so the TimeSpan is converted first.
		pref.getIntent().putExtra("time", EditAlarm.durationPrefOf(alarm).getValue().totalMillisInt());
		pref.getIntent().putExtra("prefix", alarm.getString(R.string.duration_prefix));
		pref.getIntent().putExtra("defaultString", alarm.getString(R.string.default_duration_title));
		// The picked value comes back to the alarm activity under request code 5. The extras stay
		// on the intent and are replaced on the next click.
		alarm.startActivityForResult(pref.getIntent(), 5);
		return true;
	}
}
