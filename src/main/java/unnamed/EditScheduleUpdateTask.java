/*
 * Compares the changed preference by identity with the name, duration, snooze switch and snooze
 * length preferences, then writes the new value through the schedule counter under the schedule
 * id. A preference that matches none of them is ignored.
 */
package unnamed;

import android.preference.Preference;

import org.fennevel.taskbomb.R;
import org.fennevel.taskbomb.activities.EditSchedule;

/**
 * Performs updates on the schedule in response to preference changes.
 */
public class EditScheduleUpdateTask implements Runnable {
	
	final EditSchedule schedule;
	final Preference preference;
	final Object value;
	public EditScheduleUpdateTask(EditSchedule schedule, Preference preference, Object value) {
		super();
		this.schedule = schedule;
		this.preference = preference;
		this.value = value;
	}
	
	@Override 
	public void run() {
		if (preference == EditSchedule.namePrefOf(schedule)) {
			String newName = (String) value;
			EditSchedule.scheduleCounterOf(schedule).setName(EditSchedule.scheduleIdOf(schedule), newName);
		} else if (preference == EditSchedule.durationPrefOf(schedule)) {
			TimeSpan duration = (TimeSpan) value;
			EditSchedule.scheduleCounterOf(schedule).setDefaultDuration(EditSchedule.scheduleIdOf(schedule), duration);
		} else if (preference == EditSchedule.snoozeEnabledPrefOf(schedule)) {
			boolean enabled = (Boolean)value;
			EditSchedule.scheduleCounterOf(schedule).setSnoozeEnabled(EditSchedule.scheduleIdOf(schedule), enabled);
			// The snooze length preference is enabled only while snoozing is on, so turning snooze
			// off greys out its length.
			if (enabled) EditSchedule.snoozeLengthPrefOf(schedule).setEnabled(true);
			else EditSchedule.snoozeLengthPrefOf(schedule).setEnabled(false);
		} else if (preference == EditSchedule.snoozeLengthPrefOf(schedule)) {
			String snooze = (String)value;
			EditSchedule.scheduleCounterOf(schedule).setSnoozeLength(EditSchedule.scheduleIdOf(schedule), snooze);
			// The summary joins the raw count and the localized minutes text, so a value of "10"
			// becomes "10 " followed by the R.string.minutes string.
			EditSchedule.snoozeLengthPrefOf(schedule).setSummary(snooze + " " + schedule.getString(R.string.minutes));
		}
	}
}
