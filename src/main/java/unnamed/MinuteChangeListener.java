package unnamed;

import org.fennevel.taskbomb.view.SevenSegmentNumberPicker;
import org.fennevel.taskbomb.view.SevenSegmentTimePicker;

public class MinuteChangeListener implements ValueChangeListener {
    
    final SevenSegmentTimePicker picker;

    public MinuteChangeListener(SevenSegmentTimePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onValueChange(SevenSegmentNumberPicker picker, int oldVal, int newVal) {
        // Despite its name, this listener stores the value as the hour ones digit.
        SevenSegmentTimePicker.setHourOnes(this.picker, newVal);
        SevenSegmentTimePicker.refreshTime(this.picker);
    }
}
