/*
 * Click handler that switches a relative time picker between its two anchor views: from anchor 1
 * it shows before-stop, from any other anchor after-start, and it then re-applies the picker's
 * current hour.
 */
package unnamed;

import android.view.View;

import org.fennevel.taskbomb.view.RelativeTimePicker;

public class AnchorClickListener implements View.OnClickListener {

    final RelativeTimePicker picker;

    public AnchorClickListener(RelativeTimePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        if (RelativeTimePicker.getAnchor(picker) == 1) {
            RelativeTimePicker.showBeforeStopFor(picker);
        } else {
            RelativeTimePicker.showAfterStartFor(picker);
        }
        picker.setCurrentHour(picker.getCurrentHour());
    }
}
