package unnamed;

import android.content.ContentUris;
import android.content.ContentValues;
import android.net.Uri;
import android.preference.Preference;

import org.fennevel.taskbomb.activities.EditAlarm;

public class EditAlarmUpdateTask implements Runnable {

	final EditAlarm alarm;
	final Preference preference;
	final Object value;
	public EditAlarmUpdateTask(EditAlarm alarm, Preference preference, Object value) {
		super();
		this.alarm = alarm;
		this.preference = preference;
		this.value = value;
	}
	
	@Override 
	public void run() {
		if (preference == EditAlarm.getActionPref(alarm)) { // Switch action
			ContentValues cv = new ContentValues();
			// An id of 0 means the alarm has no row yet; choosing its action is what creates it.
			if (EditAlarm.getAlarmId(alarm) == 0) {
				// On insert the action id is stored as a string, while the update branch stores it
				// as a number.
				cv.put("action_id", ""+((ActionRecord) EditAlarm.getActionPref(alarm).getValue()).id);
				Uri result = alarm.getContentResolver().insert(AlarmsContract.CONTENT_URI, cv);
				// The new row id must be recorded before saving the start time, which is keyed by
				// it.
				EditAlarm.setAlarmId(alarm, ContentUris.parseId(result));
				// The start time shown in the preference is persisted immediately so the new row
				// is complete.
				EditAlarm.saveStartTimeOf(alarm, (TimeOfDay)EditAlarm.getStartTimePref(alarm).getValue());
			} else {
				cv.put("action_id", ((ActionRecord) EditAlarm.getActionPref(alarm).getValue()).id);
				alarm.getContentResolver().update(ContentUris.withAppendedId(AlarmsContract.CONTENT_URI, EditAlarm.getAlarmId(alarm)), cv, null, null);
			}
		} else if (preference == EditAlarm.getStartTimePref(alarm)) { // Save start time
			EditAlarm.saveStartTimeOf(alarm, (TimeOfDay)value);
		} else if (preference == EditAlarm.getDurationPref(alarm)) { // Save duration
			EditAlarm.getActionRepo(alarm).setDuration(EditAlarm.getAlarmId(alarm), EditAlarm.getDurationPref(alarm).getValue());
		} else if (preference == EditAlarm.getRepeatPref(alarm)) { // Save an alarm
			// The alarm is saved with the current time as its creation stamp and the other fields
			// from the preferences.
			Alarm storable = new Alarm(System.currentTimeMillis());
			storable.id = EditAlarm.getAlarmId(alarm);
			storable.startTime = (TimeOfDay)EditAlarm.getStartTimePref(alarm).getValue();
			// The new days arrive as the change value because the preference itself is not yet
			// updated.
			storable.daysOfWeek = (DaysOfWeek)value;
			storable.duration = EditAlarm.getDurationPref(alarm).getValue();
			EditAlarm.getAlarmWriter(alarm).saveAlarm(storable);
		}
	}
}
