package unnamed;

import org.fennevel.taskbomb.view.SevenSegmentNumberPicker;

public interface ValueChangeListener {
    
    /**
     * Callback invoked when the value of this <code>NumberPicker</code> has
     * been changed.
     * 
     * @param picker
     *            The NumberPicker associated with this listener.
     * @param oldVal
     *            The previous value.
     * @param newVal
     *            The new value.
     */
    void onValueChange(final SevenSegmentNumberPicker picker, final int oldVal, final int newVal);
}
