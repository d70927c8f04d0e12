package unnamed;

import org.fennevel.taskbomb.view.SevenSegmentNumberPicker;
import org.fennevel.taskbomb.view.SevenSegmentTimePicker;

public class AmPmChangeListener implements ValueChangeListener {
    
    final SevenSegmentTimePicker picker;

    public AmPmChangeListener(SevenSegmentTimePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onValueChange(SevenSegmentNumberPicker picker, int oldVal, int newVal) {
        // Despite its name, this listener stores the value as the minute ones digit.
        SevenSegmentTimePicker.setMinuteOnes(this.picker, newVal);
        SevenSegmentTimePicker.refreshTime(this.picker);
    }

}
