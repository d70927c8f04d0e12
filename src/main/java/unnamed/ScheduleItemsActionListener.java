package unnamed;

import org.fennevel.taskbomb.activities.EditScheduleItems;

/** Dispatches an action performed on the schedule to the proper operation. */
public class ScheduleItemsActionListener implements ActionListener {

	final EditScheduleItems items;
	
	public ScheduleItemsActionListener(EditScheduleItems items) {
		this.items = items;
	}
	
	/**
	 * Only intent ids 44 (quick run) and 66 (calculate) are handled; all others are ignored.
	 */
	public void onAction(ActionSource source, int actionId, int intentId) {
		switch(intentId) {
		case 44: 
			items.launchQuickRun();
			break;
		case 66:
			items.launchCalculate();
			break;
		}
	}

}
