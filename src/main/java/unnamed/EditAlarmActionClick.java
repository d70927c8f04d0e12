/*
 * When the preference it is attached to is clicked, starts that preference's intent for a result
 * under request code 49 and reports the click as handled.
 */
package unnamed;

import android.preference.Preference;

import org.fennevel.taskbomb.activities.EditAlarm;

public class EditAlarmActionClick implements Preference.OnPreferenceClickListener {

	final EditAlarm alarm;
	
	public EditAlarmActionClick(EditAlarm alarm) {
		super();
		this.alarm = alarm;
	}

	@Override
	public boolean onPreferenceClick(Preference pref) {
		alarm.startActivityForResult(pref.getIntent(), 49);
		return true;
	}
}
