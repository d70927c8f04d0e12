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
		if (preference == EditSchedule.getNamePref(schedule)) {
			String newName = (String) value;
			EditSchedule.getCounter(schedule).setName(EditSchedule.getScheduleId(schedule), newName);
		} else if (preference == EditSchedule.getDurationPref(schedule)) {
			TimeSpan duration = (TimeSpan) value;
			EditSchedule.getCounter(schedule).setDuration(EditSchedule.getScheduleId(schedule), duration);
		} else if (preference == EditSchedule.getSnoozeEnabledPref(schedule)) {
			boolean enabled = (Boolean)value;
			EditSchedule.getCounter(schedule).setSnoozeEnabled(EditSchedule.getScheduleId(schedule), enabled);
			// The snooze length can be edited only while snooze is on.
			if (enabled) EditSchedule.getSnoozeLengthPref(schedule).setEnabled(true);
			else EditSchedule.getSnoozeLengthPref(schedule).setEnabled(false);
		} else if (preference == EditSchedule.getSnoozeLengthPref(schedule)) {
			String snooze = (String)value;
			// The length is stored as the string the preference gave.
			EditSchedule.getCounter(schedule).setSnoozeLength(EditSchedule.getScheduleId(schedule), snooze);
			// A value of "10" shows as "10" followed by the minutes word.
			EditSchedule.getSnoozeLengthPref(schedule).setSummary(snooze + " " + schedule.getString(R.string.minutes));
		}
	}
}
