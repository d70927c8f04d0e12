/*
 * Starts press-and-hold repeat on a long press of the picker's increment or decrement button by
 * setting the matching pressed flag and posting the picker's repeat runnable to its handler.
 */
package unnamed;

import android.view.View;

import org.fennevel.taskbomb.R;
import org.fennevel.taskbomb.view.SevenSegmentNumberPicker;

public class LongClickListener implements View.OnLongClickListener {
    final SevenSegmentNumberPicker picker;

    public LongClickListener(SevenSegmentNumberPicker picker) {
        this.picker = picker;
    }
    
    
    @Override
    public boolean onLongClick(View v) {
        if (R.id.increment == v.getId()) {
            // The flag is set before posting, so the runnable sees which direction to step.
            SevenSegmentNumberPicker.setIncrementPressed(picker, true);
            SevenSegmentNumberPicker.getHandler(picker).post(SevenSegmentNumberPicker.getRepeatRunnable(picker));
        } else if (R.id.decrement == v.getId()) {
            SevenSegmentNumberPicker.setDecrementPressed(picker, true);
            SevenSegmentNumberPicker.getHandler(picker).post(SevenSegmentNumberPicker.getRepeatRunnable(picker));
        }
        // Returns true for every view, which consumes the long press, so no ordinary click follows
        // it.
        return true;
    }

}
