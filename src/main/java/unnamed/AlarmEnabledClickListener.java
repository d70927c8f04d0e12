/*
 * When an alarm's ON/OFF indicator is tapped, flips the alarm's enabled flag and repaints the
 * indicator through the adapter. It then reports the new state through FindAlarmToEdit, stores the
 * flag with the scheduler and reloads the alarm list.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import org.fennevel.taskbomb.activities.FindAlarmToEdit;

class AlarmEnabledClickListener implements View.OnClickListener {
	final AlarmListAdapter adapter;
	final Alarm alarm;
	final TextView indicator;

	AlarmEnabledClickListener(AlarmListAdapter adapter, Alarm alarm,
			TextView indicator) {
		this.adapter = adapter;
		this.alarm = alarm;
		this.indicator = indicator;
	}

	@Override
	public void onClick(View v) {
		// The Alarm object is changed in place, so the adapter's item already shows the new state
		// before it is saved below.
		alarm.enabled =!alarm.enabled;

		adapter.applyEnabledState(indicator, alarm);

		if (alarm.enabled) {
			FindAlarmToEdit.showTimeUntilRunFor(adapter.activity,
					alarm);
		} else {
			FindAlarmToEdit
					.showAlarmDisabledToastFor(adapter.activity);
		}

		// The state is saved only after the indicator and notice are updated. The reload that
		// follows rebuilds the list from stored data.
		SchedulerBase alarmStore = FindAlarmToEdit
				.getScheduler(adapter.activity);
		alarmStore.setItemEnabled(alarm);

		FindAlarmToEdit.reloadAlarmsFor(adapter.activity);
	}
}
