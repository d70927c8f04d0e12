/*
 * Starts the preference's intent for a result under request code 77, passing the stub returned by
 * EditSchedule.buildScheduleStubOf as "action_stub".
 */
package unnamed;

import android.preference.Preference;

import org.fennevel.taskbomb.activities.EditSchedule;

public class EditScheduleItemsClick implements Preference.OnPreferenceClickListener {

	final EditSchedule schedule;
	public EditScheduleItemsClick(EditSchedule schedule) {
		super();
		this.schedule = schedule;
	}

	@Override
	public boolean onPreferenceClick(Preference pref) {
		pref.getIntent().putExtra("action_stub", EditSchedule.buildScheduleStubOf(schedule));
		schedule.startActivityForResult(pref.getIntent(), 77);
		return true;
	}
}
