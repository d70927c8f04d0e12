package unnamed;

import org.fennevel.taskbomb.view.SevenSegmentNumberPicker;
import org.fennevel.taskbomb.view.SevenSegmentTimePicker;

public class DurationHourListener implements ValueChangeListener {

    final SevenSegmentTimePicker picker;

    public DurationHourListener(SevenSegmentTimePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onValueChange(SevenSegmentNumberPicker picker, int oldVal, int newVal) {
        // Despite its name, this listener stores the value as the seconds tens digit.
        SevenSegmentTimePicker.setSecondTens(this.picker, newVal);
        SevenSegmentTimePicker.refreshTime(this.picker);
    }
    
}
