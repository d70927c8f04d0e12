/*
 * Links a minute-tens digit wheel to the time picker given at construction; the wheel argument and
 * old value go unused, and refreshing the time follows the store so the new digit is included.
 */
package unnamed;

import org.fennevel.taskbomb.view.SevenSegmentNumberPicker;
import org.fennevel.taskbomb.view.SevenSegmentTimePicker;

public class MinuteTensChangeListener implements ValueChangeListener {
    
    final SevenSegmentTimePicker picker;

    public MinuteTensChangeListener(SevenSegmentTimePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onValueChange(SevenSegmentNumberPicker picker, int oldVal, int newVal) {
        // This listener stores its value as the minute tens digit.
        SevenSegmentTimePicker.setMinuteTens(this.picker, newVal);
        SevenSegmentTimePicker.refreshTime(this.picker);
    }
    
}
