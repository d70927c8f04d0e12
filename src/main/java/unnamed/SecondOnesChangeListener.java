/*
 * Links a second-ones digit wheel to the time picker given at construction; it disregards the
 * wheel argument and old value, and refreshes that picker's time once the new digit has been
 * stored.
 */
package unnamed;

import org.fennevel.taskbomb.view.SevenSegmentNumberPicker;
import org.fennevel.taskbomb.view.SevenSegmentTimePicker;

public class SecondOnesChangeListener implements ValueChangeListener {

    final SevenSegmentTimePicker picker;

    public SecondOnesChangeListener(SevenSegmentTimePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onValueChange(SevenSegmentNumberPicker picker, int oldVal, int newVal) {
        // This listener stores its value as the second ones digit.
        SevenSegmentTimePicker.setSecondOnes(this.picker, newVal);
        SevenSegmentTimePicker.refreshTime(this.picker);
    }

}
