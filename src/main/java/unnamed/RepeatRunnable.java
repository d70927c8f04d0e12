/*
 * One step of a press-and-hold repeat. While the increment flag is set it adds one; otherwise,
 * while the decrement flag is set, it subtracts one. Either way it reposts itself after the
 * picker's speed delay, and when neither flag is set it returns without reposting, which ends the
 * loop.
 */
package unnamed;

import org.fennevel.taskbomb.view.SevenSegmentNumberPicker;

public class RepeatRunnable implements Runnable {

    final SevenSegmentNumberPicker picker;

    public RepeatRunnable(SevenSegmentNumberPicker picker) {
        this.picker = picker;
    }

    @Override
    public void run() {
        // Increment wins if both flags are set.
        if (SevenSegmentNumberPicker.isIncrementPressed(picker)) {
            picker.changeValue(SevenSegmentNumberPicker.getValue(picker) + 1);
            SevenSegmentNumberPicker.getHandler(picker).postDelayed(this, SevenSegmentNumberPicker.getSpeed(picker));
        } else {
            if (!SevenSegmentNumberPicker.isDecrementPressed(picker)) {
                return;
            }
            picker.changeValue(SevenSegmentNumberPicker.getValue(picker) - 1);
            SevenSegmentNumberPicker.getHandler(picker).postDelayed(this, SevenSegmentNumberPicker.getSpeed(picker));
        }
    }

}
