/*
 * Key listener for the picker's text field that takes only the picker's digits as number input,
 * then refuses any edit whose resulting text parses above the picker's maximum value.
 */
package unnamed;

import android.text.InputType;
import android.text.Spanned;
import android.text.method.NumberKeyListener;

import org.fennevel.taskbomb.view.SevenSegmentNumberPicker;

public class PickerKeyListener extends NumberKeyListener {

    final SevenSegmentNumberPicker picker;

    private PickerKeyListener(SevenSegmentNumberPicker picker) {
        this.picker = picker;
    }

    public PickerKeyListener(SevenSegmentNumberPicker picker, FormatBuffer formatBuffer) {
        this(picker);
    }

    @Override
    public int getInputType() {
        return InputType.TYPE_CLASS_NUMBER;
    }

    @Override
    protected char[] getAcceptedChars() {
        return SevenSegmentNumberPicker.getDigits();
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
            int dend) {
        CharSequence filtered = super.filter(source, start, end, dest, dstart, dend);
        // The parent filter returns null when it keeps the source unchanged, so the source span is
        // then taken as the accepted text.
        if (filtered == null) {
            filtered = source.subSequence(start, end);
        }
        // Builds the field as it would read after the edit: kept text before dstart, accepted
        // text, kept text after dend.
        String result = String.valueOf(dest.subSequence(0, dstart)) + filtered
                + dest.subSequence(dend, dest.length());
        // An edit that empties the field is always allowed and never parsed.
        if ("".equals(result)) {
            return result;
        }
        // Only the maximum is checked; e.g. with maximum 59, typing 0 after 6 gives 60 and is
        // refused by returning an empty string.
        if (SevenSegmentNumberPicker.parseValueFor(picker, result) > SevenSegmentNumberPicker.getMaxValue(picker)) {
            return "";
        }
        return filtered;
    }
}
