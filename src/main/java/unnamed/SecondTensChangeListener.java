/*
 * Links a second-tens digit wheel to the time picker this listener was built with; the wheel
 * argument and old value are not used, and the time refresh runs after the store so it sees the
 * new digit.
 */
package unnamed;

import org.fennevel.taskbomb.view.SevenSegmentNumberPicker;
import org.fennevel.taskbomb.view.SevenSegmentTimePicker;

public class SecondTensChangeListener implements ValueChangeListener {

    final SevenSegmentTimePicker picker;

    public SecondTensChangeListener(SevenSegmentTimePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onValueChange(SevenSegmentNumberPicker picker, int oldVal, int newVal) {
        // This listener stores its value as the second tens digit.
        SevenSegmentTimePicker.setSecondTens(this.picker, newVal);
        SevenSegmentTimePicker.refreshTime(this.picker);
    }
    
}
