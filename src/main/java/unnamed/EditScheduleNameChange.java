/*
 * Shows a typed schedule name as the summary and forwards only a real rename to the schedule's
 * onPreferenceChange.
 */
package unnamed;

import android.preference.Preference;

import org.fennevel.taskbomb.activities.EditSchedule;

public class EditScheduleNameChange implements Preference.OnPreferenceChangeListener {

	final EditSchedule schedule;
	public EditScheduleNameChange(EditSchedule schedule) {
		super();
		this.schedule = schedule;
	}

	@Override
	public boolean onPreferenceChange(Preference pref, Object value) {
		String newName = (String) value;
		pref.setSummary(newName);
		// A null or unchanged name returns true at once, which accepts the edit without calling
		// the schedule.
		if (newName == null || newName.equals(EditSchedule.namePrefOf(schedule).getText())) return true;
		return schedule.onPreferenceChange(pref, value);
	}
}
