package unnamed;

import org.fennevel.taskbomb.view.SevenSegmentTimePicker;

/**
 * Used to listen for time changed.
 */
public interface TimeChangeListener {

	/**
	 * called when the current time is changed by the user or programmatically.
	 * 
	 * @param view The view whose time has changed.
	 * @param hour the current hour.
	 * @param minute The current minute.
	 */
	void onTimeChange(SevenSegmentTimePicker view, int hour, int minute, int amPm);
}
