/*
 * On each change, stores the new hour-tens digit on the time picker given at construction, not the
 * number picker passed in, and then refreshes that picker's time; the old value is unused.
 */
package unnamed;

import org.fennevel.taskbomb.view.SevenSegmentNumberPicker;
import org.fennevel.taskbomb.view.SevenSegmentTimePicker;

public class HourTensChangeListener implements ValueChangeListener {
    
    final SevenSegmentTimePicker picker;

    public HourTensChangeListener(SevenSegmentTimePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onValueChange(SevenSegmentNumberPicker picker, int oldVal, int newVal) {
        SevenSegmentTimePicker.setHourTens(this.picker, newVal);
        SevenSegmentTimePicker.refreshTime(this.picker);
    }
    

}
