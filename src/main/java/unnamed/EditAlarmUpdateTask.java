/*
 * Writes one preference change from the alarm screen to storage, picking the branch by comparing
 * the changed preference by identity with each of the alarm's preferences. Changing the action
 * creates the alarm row the first time, while start time, duration and repeat days update existing
 * state. A preference that matches none of these does nothing.
 */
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
		if (preference == EditAlarm.actionPrefOf(alarm)) { // Switch action
			ContentValues cv = new ContentValues();
			// An id of 0 means no row exists yet. The insert creates one, its id is parsed from
			// the returned URI and stored on the alarm, and the current start time is saved for
			// that new row. After that, later action changes update the row in place.
			if (EditAlarm.alarmIdOf(alarm) == 0) {
				cv.put("action_id", ""+EditAlarm.actionPrefOf(alarm).getValue().id);
				Uri result = alarm.getContentResolver().insert(AlarmsContract.CONTENT_URI, cv);
				EditAlarm.setAlarmId(alarm, ContentUris.parseId(result));
				EditAlarm.saveStartTimeOf(alarm, (TimeOfDay)EditAlarm.startTimePrefOf(alarm).getValue());
			} else {
				cv.put("action_id", EditAlarm.actionPrefOf(alarm).getValue().id);
				alarm.getContentResolver().update(ContentUris.withAppendedId(AlarmsContract.CONTENT_URI, EditAlarm.alarmIdOf(alarm)), cv, null, null);
			}
		} else if (preference == EditAlarm.startTimePrefOf(alarm)) { // Save start time
			EditAlarm.saveStartTimeOf(alarm, (TimeOfDay)value);
		} else if (preference == EditAlarm.durationPrefOf(alarm)) { // Save duration
			EditAlarm.actionRepoOf(alarm).setDuration(EditAlarm.alarmIdOf(alarm), EditAlarm.durationPrefOf(alarm).getValue());
		} else if (preference == EditAlarm.repeatPrefOf(alarm)) { // Save an alarm
			// A fresh Alarm collects the id, start time, duration and new days, because value
			// holds only the days.
			Alarm storable = new Alarm(System.currentTimeMillis());
			storable.id = EditAlarm.alarmIdOf(alarm);
			storable.startTime = (TimeOfDay)EditAlarm.startTimePrefOf(alarm).getValue();
			storable.daysOfWeek = (DaysOfWeek)value;
			storable.duration = EditAlarm.durationPrefOf(alarm).getValue();
			EditAlarm.alarmWriterOf(alarm).updateItemDaysOfWeek(storable);
		}
	}
}
