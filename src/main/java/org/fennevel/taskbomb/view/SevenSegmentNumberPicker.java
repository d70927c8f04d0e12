package org.fennevel.taskbomb.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.fennevel.taskbomb.R;

import unnamed.DecrementClickListener;
import unnamed.FocusChangeListener;
import unnamed.FormatBuffer;
import unnamed.FormatSink;
import unnamed.IncrementClickListener;
import unnamed.LongClickListener;
import unnamed.PickerInputFilter;
import unnamed.PickerKeyListener;
import unnamed.RepeatRunnable;
import unnamed.ValueChangeListener;

/**
 * A widget that enables the user to select a number from a predefined range, shown as a seven segment image. For
 * {@link #setSpeed(long) automatic increments}, there is a long click handler on the buttons.
 */

public class SevenSegmentNumberPicker extends LinearLayout {
    /**
     * The digit characters '0' to '9', exposed through getDigits.
     */
    private static final char[] DIGITS = new char[] {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};


    /**
     * Static accessors give helper listener classes in other packages access to private state.
     */
    public static int parseValueFor(SevenSegmentNumberPicker sevenSegmentNumberPicker, String text) { return sevenSegmentNumberPicker.parseValue(text); }

    public static void onViewClickedFor(SevenSegmentNumberPicker sevenSegmentNumberPicker, View view) { sevenSegmentNumberPicker.onButtonClicked(view); }

    public static boolean isIncrementPressed(SevenSegmentNumberPicker picker) {
        return picker.incrementPressed;
    }

    public static boolean setIncrementPressed(SevenSegmentNumberPicker picker, boolean pressed) {
        picker.incrementPressed = pressed;
        return pressed;
    }

    public static int getValue(SevenSegmentNumberPicker picker) {
        return picker.value;
    }

    public static boolean setDecrementPressed(SevenSegmentNumberPicker picker, boolean pressed) {
        picker.decrementPressed = pressed;
        return pressed;
    }

    public static long getSpeed(SevenSegmentNumberPicker picker) {
        return picker.speed;
    }

    public static char[] getDigits() {
        return DIGITS;
    }

    public static Handler getHandler(SevenSegmentNumberPicker picker) {
        return picker.handler;
    }

    public static boolean isDecrementPressed(SevenSegmentNumberPicker picker) {
        return picker.decrementPressed;
    }

    public static Runnable getRepeatRunnable(SevenSegmentNumberPicker picker) {
        return picker.repeatRunnable;
    }


    public static String[] getDisplayedValues(SevenSegmentNumberPicker picker) {
        return picker.displayedValues;
    }

    public static InputFilter getInputFilter(SevenSegmentNumberPicker picker) {
        return picker.inputFilter;
    }

    public static int getMaxValue(SevenSegmentNumberPicker picker) {
        return picker.maxValue;
    }

    private ValueChangeListener onChangeListener;
    private int maxValue;
    private int minValue;
    private String[] displayedValues;
    private int value;
    private int previousValue;
    private ImageView imageView;
    private NumberPickerButton incrementButton;
    private NumberPickerButton decrementButton;
    /**
     * One image per digit 0-9, loaded once in the constructor and indexed directly by value.
     */
    private final Drawable[] digitDrawables = new Drawable[10];
    private final Runnable repeatRunnable = new RepeatRunnable(this);
    private final Handler handler;
    private final InputFilter inputFilter;
    private FormatSink formatter;
    private boolean incrementPressed;
    private boolean decrementPressed;
    /**
     * Repeat delay in milliseconds during a long press.
     */
    private long speed = 300;
    /**
     * The default 7 segment display formatter.
     */
    public static final FormatSink DEFAULT_FORMATTER = new FormatBuffer();

    public SevenSegmentNumberPicker(Context context) {
        this(context, null);
    }

    public SevenSegmentNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.seven_segment_number_picker, this, true);
        imageView = (ImageView) view.findViewById(R.id.number);
        imageView.setFocusable(false);

        handler = new Handler();

        FocusChangeListener onFocusChangeListener = new FocusChangeListener(this);
        LongClickListener longClickListener = new LongClickListener(this);
        PickerInputFilter pickerInputFilter = new PickerInputFilter(this, null);
        inputFilter = new PickerKeyListener(this, null);

        incrementButton = (NumberPickerButton) findViewById(R.id.increment);
        incrementButton.setOnClickListener(new IncrementClickListener(this));
        incrementButton.setOnLongClickListener(longClickListener);
        incrementButton.setPicker(this);

        decrementButton = (NumberPickerButton) findViewById(R.id.decrement);
        decrementButton.setOnClickListener(new DecrementClickListener(this));
        decrementButton.setOnLongClickListener(longClickListener);
        decrementButton.setPicker(this);

        // Calling setEnabled(false) here also disables the arrows and shows the disabled image,
        // which a disabled inflated state alone would not.
        if (!isEnabled()) {
            setEnabled(false);
        }

        // mapping of digits to their images
        for (int i = 0; i < 10; i++) {
            digitDrawables[i] = getContext().getResources().getDrawable(getDigitDrawableId(i));
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        incrementButton.setEnabled(enabled);
        decrementButton.setEnabled(enabled);
        // Disabling shows the disabled image until the next value change redraws the digit;
        // enabling shows the current digit again.
        if (enabled) {
            updateImage();
        } else {
            imageView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ss_disabled));
        }

    }

    /**
     * Set the listener to be notified on change of the current value.
     *
     * @param onChanged The listener.
     */
    public void setOnChangeListener(ValueChangeListener onChanged) {
        onChangeListener = onChanged;
    }

    /**
     * Set the formatter to be used for formatting the current value.
     *
     * @param formatter The formatter object.
     */
    public void setFormatter(FormatSink formatter) {
        this.formatter = formatter;
    }

    /**
     * Set the range of numbers allowed for the number picker. The current value will be automatically set to the start.
     *
     * @param start The start of the range.
     * @param end   The end of the range.
     */
    public void setRange(int start, int end) {
        setRange(start, end, null);
    }

    /**
     * Set the range of numbers allowed for the number picker. The current value will be automatically set to the start.
     * Also provide a mapping for values used to display to the user.
     *
     * @param start           The start of the range.
     * @param end             The end of the range.
     * @param displayedValues The values to be displayed for the number counted being displayed
     */
    public void setRange(int start, int end, String[] displayedValues) {
        // Resetting the value to start does not notify the listener.
        this.displayedValues = displayedValues;
        minValue = start;
        maxValue = end;
        // Without displayed values, the range must stay within 0-9, because updateImage indexes
        // digitDrawables by value.
        value = start;
        updateImage();
    }

    /**
     * Set the current value for the number picker.
     * <p/>
     * If the argument is less than the {@link #setRange(int, int, String[]) start} value of the range, or greater than the {@link
     * #setRange(int, int, String[]) end} value of the range, an IllegalArgumentException is thrown.
     *
     * @param current The current value.
     */
    public void setCurrent(int current) {
        // Both ends are inclusive; setting a value does not notify the change listener.
        if (current < minValue || current > maxValue) {
            throw new IllegalArgumentException("current should be >= start and <= end");
        }

        value = current;
        updateImage();
    }

    /**
     * Sets the speed at which the numbers will scroll when the +/- buttons are longpressed
     *
     * @param speed The speed (in milliseconds) at which the numbers will scroll. Default is 300ms.
     */
    public void setSpeed(long speed) {
        this.speed = speed;
    }

    /**
     * Change the current value and notify the listener.
     * <p/>
     * A value above the {@link #setRange(int, int, String[]) end} value wraps to the {@link #setRange(int, int, String[]) start}
     * value, and a value below the {@link #setRange(int, int, String[]) start} value wraps to the {@link #setRange(int, int, String[]) end}
     * value.
     *
     * @param current The new value
     */
    public void changeValue(int current) {
        // The value wraps at the ends by one step only: with range 0-5, 6 becomes 0 and -1 becomes
        // 5, while 8 also becomes 0.
        if (current > maxValue) {
            current = minValue;
        } else if (current < minValue) {
            current = maxValue;
        }
        previousValue = value;
        value = current;
        // The listener is notified before the image is redrawn, so it sees the new value while the
        // old digit is still shown.
        notifyChanged();
        updateImage();
    }

    private void notifyChanged() {
        if (onChangeListener != null) {
            onChangeListener.onValueChange(this, previousValue, value);
        }
    }

    private void updateImage() {
        // With displayed values set, no image is drawn at all, because images exist only for
        // digits.
        if (displayedValues == null) {
            imageView.setImageDrawable(digitDrawables[value]);
        }
    }

    /**
     * Text outside the range, or not parsable, is ignored; an unchanged value produces no
     * notification.
     */
    private void setValueFromText(CharSequence text) {
        int current = parseValue(text.toString());
        if ((current >= minValue) && (current <= maxValue)) {
            if (value != current) {
                previousValue = value;
                value = current;
                notifyChanged();
            }
        }

        // if invalid or not changed, just update to restore the old value/representation
        updateImage();
    }

    /**
     * The clicked view must be a TextView, or the cast throws; empty text just redraws the current
     * value.
     */
    private void onButtonClicked(View view) {
        String value = String.valueOf(((TextView) view).getText());
        if ("".equals(value)) {
            updateImage();
        } else {
            setValueFromText(value);
        }
    }

    public void stopIncrementing() {
        incrementPressed = false;
    }

    public void stopDecrementing() {
        decrementPressed = false;
    }

    /**
     * Returns minValue when the text can't be parsed. For example, with displayed values
     * {"Mon","Tue"} and minValue 1, "tu" gives 2. Matching is by case-insensitive prefix, so the
     * first entry that starts with the text wins, and an empty text matches entry 0.
     */
    private int parseValue(String text) {
        if (null == displayedValues) {
            try {
                return Integer.parseInt(text);
            } catch (NumberFormatException e) {}
        } else {
            // parse text for display values
            for (int i = 0; i < displayedValues.length; i++) {
                text = text.toLowerCase();
                if (displayedValues[i].toLowerCase().startsWith(text)) {
                    return minValue + i;
                }
            }

            // parse text for value of the number
            try {
                return Integer.parseInt(text);
            } catch (NumberFormatException e) {}
        }
        return minValue;
    }

    /**
     * Maps a digit 0-9 to its seven segment drawable; any other value throws.
     */
    public static int getDigitDrawableId(int digit) {
        int id;
        switch (digit) {
            case 0:
                id = R.drawable.ss0;
                break;
            case 1:
                id = R.drawable.ss1;
                break;
            case 2:
                id = R.drawable.ss2;
                break;
            case 3:
                id = R.drawable.ss3;
                break;
            case 4:
                id = R.drawable.ss4;
                break;
            case 5:
                id = R.drawable.ss5;
                break;
            case 6:
                id = R.drawable.ss6;
                break;
            case 7:
                id = R.drawable.ss7;
                break;
            case 8:
                id = R.drawable.ss8;
                break;
            case 9:
                id = R.drawable.ss9;
                break;
            default:
                throw new RuntimeException("Invalid digit value: " + digit);
        }
        return id;
    }


}
