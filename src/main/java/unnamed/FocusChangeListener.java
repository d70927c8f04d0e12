/*
 * When a view of the number picker loses focus, hands that view to the picker's onViewClickedFor
 * handling; gaining focus does nothing.
 */
package unnamed;

import android.view.View;

import org.fennevel.taskbomb.view.SevenSegmentNumberPicker;

public class FocusChangeListener implements View.OnFocusChangeListener {

    final SevenSegmentNumberPicker picker;

    public FocusChangeListener(SevenSegmentNumberPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            SevenSegmentNumberPicker.onViewClickedFor(picker, v);
        }
    }

}
