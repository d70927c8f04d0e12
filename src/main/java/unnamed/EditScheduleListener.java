/*
 * Dispatches action ids to the schedule screen. The source and view id are not used, and any
 * unknown id does nothing.
 */
package unnamed;

import org.fennevel.taskbomb.activities.EditSchedule;

public class EditScheduleListener implements ActionListener {

	final EditSchedule schedule;

	public EditScheduleListener(EditSchedule schedule) {
		this.schedule = schedule;
	}

	@Override
	public void onAction(ActionSource source, int viewId, int actionId) {
		switch (actionId) {
		// 22 exports the schedule, 44 starts a calculation and 88 a quick run.
		case 22:
			schedule.exportSchedule();
			break;
		case 44:
			schedule.launchCalculate();
			break;
		case 88:
			schedule.launchQuickRun();
			break;
		}
	}
}
