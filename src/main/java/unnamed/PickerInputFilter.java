/*
 * Input filter for the picker's text field. Without displayed values it defers to the picker's own
 * input filter; with them, it accepts an edit only when the text it would produce is a
 * case-insensitive prefix of some displayed value, and rejects it otherwise by returning an empty
 * string.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

import org.fennevel.taskbomb.view.SevenSegmentNumberPicker;

public class PickerInputFilter implements InputFilter {

    final SevenSegmentNumberPicker picker;

    private PickerInputFilter(SevenSegmentNumberPicker picker) {
        this.picker = picker;
    }

    public PickerInputFilter(SevenSegmentNumberPicker picker, FormatBuffer formatBuffer) {
        this(picker);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
            int dend) {
        if (SevenSegmentNumberPicker.getDisplayedValues(picker) == null) {
            return SevenSegmentNumberPicker.getInputFilter(picker).filter(source, start, end, dest, dstart, dend);
        }
        CharSequence filtered = String.valueOf(source.subSequence(start, end));
        // Rebuilds the whole field as it would read after the edit; e.g. dest Ma with r inserted
        // at 2 gives Mar, kept only if some displayed value starts with mar.
        String result = String.valueOf(dest.subSequence(0, dstart)) + filtered
                + dest.subSequence(dend, dest.length());
        String str = result.toLowerCase();
        for (String val : SevenSegmentNumberPicker.getDisplayedValues(picker)) {
            if (val.toLowerCase().startsWith(str)) {
                return filtered;
            }
        }
        return "";
    }
}
