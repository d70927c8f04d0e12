/*
 * Routes action ids to the alarm screen: 44 shows child actions, 55 asks to confirm deletion, and
 * any other id is ignored.
 */
package unnamed;

import org.fennevel.taskbomb.activities.EditAlarm;

public class EditAlarmListener implements ActionListener {

	final EditAlarm alarm;
	public EditAlarmListener(EditAlarm alarm) {
		this.alarm = alarm;
	}

	@Override
	public void onAction(ActionSource source, int viewId, int actionId) {
		switch (actionId) {
		case 44: 
			alarm.viewChildActions();
			break;
		case 55:
			alarm.confirmDelete();
			break;
		}
	}
}
