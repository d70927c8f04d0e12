/*
 * Links a minute-ones digit wheel to the time picker this listener was built with; the wheel
 * argument and old value are ignored, and the picker's time is refreshed only after the digit has
 * been stored.
 */
package unnamed;

import org.fennevel.taskbomb.view.SevenSegmentNumberPicker;
import org.fennevel.taskbomb.view.SevenSegmentTimePicker;

public class MinuteOnesChangeListener implements ValueChangeListener {
    
    final SevenSegmentTimePicker picker;

    public MinuteOnesChangeListener(SevenSegmentTimePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onValueChange(SevenSegmentNumberPicker picker, int oldVal, int newVal) {
        // This listener stores its value as the minute ones digit.
        SevenSegmentTimePicker.setMinuteOnes(this.picker, newVal);
        SevenSegmentTimePicker.refreshTime(this.picker);
    }

}
