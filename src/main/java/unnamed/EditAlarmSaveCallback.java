package unnamed;

import org.fennevel.taskbomb.activities.EditAlarm;

class EditAlarmSaveCallback implements DaysCallback {
	
	final EditAlarmSaveClick owner;
	EditAlarmSaveCallback(EditAlarmSaveClick owner) {
		this.owner = owner;
	}

	@Override
	public void onDaysSelected(DaysOfWeek dows) {
		// Days are stored before the alarm state is applied, so that state reflects the new days.
		EditAlarm.setRepeatSummaryOf(owner.alarm, dows);
		EditAlarm.applyAlarmStateOf(owner.alarm);
	}
}
