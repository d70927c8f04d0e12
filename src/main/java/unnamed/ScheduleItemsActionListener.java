package unnamed;

import org.fennevel.taskbomb.activities.EditScheduleItems;

/** Dispatches an action performed on the schedule to the proper operation. */
public class ScheduleItemsActionListener implements ActionListener {

	final EditScheduleItems items;
	
	public ScheduleItemsActionListener(EditScheduleItems items) {
		this.items = items;
	}
	
	/**
	 * Only action ids 44 (calculate) and 66 (quick run) are handled; all others are ignored.
	 */
	public void onAction(ActionSource source, int pos, int actionId) {
		switch(actionId) {
		case 44: 
			items.launchCalculate();
			break;
		case 66:
			items.launchQuickRun();
			break;
		}
	}

}
