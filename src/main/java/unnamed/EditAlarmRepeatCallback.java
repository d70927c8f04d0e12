/*
 * Takes the days chosen in the repeat dialog, updates the alarm's repeat summary first, and then
 * reapplies the alarm state.
 */
package unnamed;

import org.fennevel.taskbomb.activities.EditAlarm;

class EditAlarmRepeatCallback implements DaysCallback {
	
	final EditAlarmRepeatClick owner;
	EditAlarmRepeatCallback(EditAlarmRepeatClick owner) {
		this.owner = owner;
	}

	@Override
	public void onDaysSelected(DaysOfWeek dows) {
		EditAlarm.setRepeatSummaryOf(owner.alarm, dows);
		EditAlarm.applyAlarmStateOf(owner.alarm);
	}
}
