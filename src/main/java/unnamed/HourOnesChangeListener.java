/*
 * Links an hour-ones digit wheel to the time picker this listener was built with; it ignores the
 * wheel passed in and the old value, and refreshes the picker's time only after the digit has been
 * stored.
 */
package unnamed;

import org.fennevel.taskbomb.view.SevenSegmentNumberPicker;
import org.fennevel.taskbomb.view.SevenSegmentTimePicker;

public class HourOnesChangeListener implements ValueChangeListener {
    
    final SevenSegmentTimePicker picker;

    public HourOnesChangeListener(SevenSegmentTimePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onValueChange(SevenSegmentNumberPicker picker, int oldVal, int newVal) {
        // This listener stores its value as the hour ones digit.
        SevenSegmentTimePicker.setHourOnes(this.picker, newVal);
        SevenSegmentTimePicker.refreshTime(this.picker);
    }
}
