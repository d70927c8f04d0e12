/*
 * Opens the preference's time picker intent under request code 77, with the alarm's current start
 * time in the "time" extra.
 */
package unnamed;

import android.preference.Preference;

import org.fennevel.taskbomb.activities.EditAlarm;

public class EditAlarmTimeClick implements Preference.OnPreferenceClickListener {

	final EditAlarm alarm;
	public EditAlarmTimeClick(EditAlarm alarm) {
		super();
		this.alarm = alarm;
	}

	@Override
	public boolean onPreferenceClick(Preference pref) {
		pref.getIntent().putExtra("time", EditAlarm.startTimePrefOf(alarm).getValue());
		alarm.startActivityForResult(pref.getIntent(), 77);
		return true;
	}
}
