package unnamed;

import org.fennevel.taskbomb.view.SevenSegmentNumberPicker;
import org.fennevel.taskbomb.view.SevenSegmentTimePicker;

public class DurationMinuteListener implements ValueChangeListener {

    final SevenSegmentTimePicker picker;

    public DurationMinuteListener(SevenSegmentTimePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onValueChange(SevenSegmentNumberPicker picker, int oldVal, int newVal) {
        // Despite its name, this listener stores the value as the seconds ones digit.
        SevenSegmentTimePicker.setSecondOnes(this.picker, newVal);
        SevenSegmentTimePicker.refreshTime(this.picker);
    }

}
