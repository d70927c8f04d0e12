package unnamed;

import android.preference.Preference;

import org.fennevel.taskbomb.activities.EditAlarm;

public class EditAlarmRepeatClick implements Preference.OnPreferenceClickListener {

	final EditAlarm alarm;
	public EditAlarmRepeatClick(EditAlarm alarm) {
		super();
		this.alarm = alarm;
	}
	/**
	 * Shows the repeat days picker; the callback stores the chosen days.
	 */
	@Override
	public boolean onPreferenceClick(Preference pref) {
		// The dialog starts from the stored repeat days; nothing is saved until the callback runs.
		DaysDialog.showDaysDialog(alarm, EditAlarm.repeatPrefOf(alarm).getValue(), new EditAlarmRepeatCallback(this));
		// true consumes the click, so the preference's own intent is not started.
		return true;
	}
}
