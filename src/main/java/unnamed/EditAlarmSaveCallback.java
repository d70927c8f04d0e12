package unnamed;

import org.fennevel.taskbomb.activities.EditAlarm;

class EditAlarmSaveCallback implements RepeatDaysCallback {
	
	final EditAlarmSaveClick owner;
	EditAlarmSaveCallback(EditAlarmSaveClick owner) {
		this.owner = owner;
	}

	@Override
	public void onSaveResult(DaysOfWeek dows) {
		// Days are stored before the alarm state is applied, so that state reflects the new days.
		EditAlarm.saveRepeatDaysOf(owner.alarm, dows);
		EditAlarm.applyAlarmStateOf(owner.alarm);
	}
}
