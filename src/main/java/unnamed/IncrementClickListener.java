/*
 * Click handler that asks the picker to change to its current value plus one; any bounds or
 * wrapping are left to changeValue.
 */
package unnamed;

import android.view.View;

import org.fennevel.taskbomb.view.SevenSegmentNumberPicker;

public class IncrementClickListener implements View.OnClickListener {
    
    final SevenSegmentNumberPicker picker;

    public IncrementClickListener(SevenSegmentNumberPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        picker.changeValue(SevenSegmentNumberPicker.getValue(picker) + 1);
    }


}
