/*
 * Lets the user pick hours, minutes and seconds on six seven-segment digit pickers, one per
 * decimal digit. Each digit is mirrored in an int field. The setCurrent methods split a number
 * into tens and ones, push both digits to their pickers and then notify. The static setters write
 * a field directly and touch neither the picker nor the listener, and refreshTime reports the
 * fields afterwards. Every report goes through notifyTimeChanged, which sends the combined hours,
 * minutes and seconds to the time listener if one is set.
 */
package org.fennevel.taskbomb.view;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.fennevel.taskbomb.R;

import unnamed.MinuteOnesChangeListener;
import unnamed.SecondTensChangeListener;
import unnamed.SecondOnesChangeListener;
import unnamed.HourOnesChangeListener;
import unnamed.HourTensChangeListener;
import unnamed.MinuteTensChangeListener;
import unnamed.TimeChangeListener;
import unnamed.TimePickerSavedState;

/**
 * A view for selecting hours, minutes and seconds, with one seven segment picker for each digit.
 */
public class SevenSegmentTimePicker extends FrameLayout {
    private final SevenSegmentNumberPicker hourOnesPicker;
    private final SevenSegmentNumberPicker hourTensPicker;
    private final SevenSegmentNumberPicker minuteOnesPicker;
    private final SevenSegmentNumberPicker minuteTensPicker;
    private final SevenSegmentNumberPicker secondOnesPicker;
    private final SevenSegmentNumberPicker secondTensPicker;
    private TimeChangeListener timeListener;
    /**
     * These fields, not the pickers, are the source for getHours, getMinutes and getSeconds.
     */
    private int hourTens = 0;
    private int hourOnes = 0;
    private int minuteTens = 0;
    private int minuteOnes = 0;
    private int secondTens = 0;
    private int secondOnes = 0;


    /**
     * Writes the hour tens digit straight into the field and returns it. The picker image is not
     * changed and the listener is not told until refreshTime is called.
     */
    public static int setHourTens(SevenSegmentTimePicker sevenSegmentTimePicker, int hourTens) { sevenSegmentTimePicker.hourTens = hourTens; return hourTens; }

    /**
     * Reports the current fields to the time listener, if one is set, without changing any picker.
     */
    public static void refreshTime(SevenSegmentTimePicker sevenSegmentTimePicker) { sevenSegmentTimePicker.notifyTimeChanged(); }

    public static int setHourOnes(SevenSegmentTimePicker sevenSegmentTimePicker, int hourOnes) { sevenSegmentTimePicker.hourOnes = hourOnes; return hourOnes; }

    public static int setMinuteTens(SevenSegmentTimePicker parent, int minuteTens) { parent.minuteTens = minuteTens; return minuteTens; }

    public static int setMinuteOnes(SevenSegmentTimePicker sevenSegmentTimePicker, int minuteOnes) { sevenSegmentTimePicker.minuteOnes = minuteOnes; return minuteOnes; }

    public static int setSecondTens(SevenSegmentTimePicker parent, int secondTens) { parent.secondTens = secondTens; return secondTens; }

    public static int setSecondOnes(SevenSegmentTimePicker sevenSegmentTimePicker, int secondOnes) { sevenSegmentTimePicker.secondOnes = secondOnes; return secondOnes; }


    /**
     * The layout must be inflated into this frame first, because each picker is then found in it
     * by id.
     */
    public SevenSegmentTimePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.seven_segment_time_picker, this, true);

        // hours
        hourTensPicker = (SevenSegmentNumberPicker) findViewById(R.id.hour_tens);
        // The hour tens digit takes 0 to 9, so the two hour digits together can hold values up to
        // 99.
        hourTensPicker.setRange(0, 9);
        // 100 ms is the long-press repeat interval for each digit, faster than the number picker's
        // 300 ms default.
        hourTensPicker.setSpeed(100);
        hourTensPicker.setFormatter(SevenSegmentNumberPicker.DEFAULT_FORMATTER);
        hourTensPicker.setOnChangeListener(new HourTensChangeListener(this));

        hourOnesPicker = (SevenSegmentNumberPicker) findViewById(R.id.hour_ones);
        hourOnesPicker.setRange(0, 9);
        hourOnesPicker.setSpeed(100);
        hourOnesPicker.setFormatter(SevenSegmentNumberPicker.DEFAULT_FORMATTER);
        hourOnesPicker.setOnChangeListener(new HourOnesChangeListener(this));


        // minutes
        minuteTensPicker = (SevenSegmentNumberPicker) findViewById(R.id.minute_tens);
        // Minute and second tens digits stop at 5, so with a ones digit of 0 to 9 each pair covers
        // 0 to 59.
        minuteTensPicker.setRange(0, 5);
        minuteTensPicker.setSpeed(100);
        minuteTensPicker.setFormatter(SevenSegmentNumberPicker.DEFAULT_FORMATTER);
        minuteTensPicker.setOnChangeListener(new MinuteTensChangeListener(this));

        minuteOnesPicker = (SevenSegmentNumberPicker) findViewById(R.id.minute_ones);
        minuteOnesPicker.setRange(0, 9);
        minuteOnesPicker.setSpeed(100);
        minuteOnesPicker.setFormatter(SevenSegmentNumberPicker.DEFAULT_FORMATTER);
        minuteOnesPicker.setOnChangeListener(new MinuteOnesChangeListener(this));


        // seconds
        secondTensPicker = (SevenSegmentNumberPicker) findViewById(R.id.second_tens);
        secondTensPicker.setRange(0, 5);
        secondTensPicker.setSpeed(100);
        secondTensPicker.setFormatter(SevenSegmentNumberPicker.DEFAULT_FORMATTER);
        secondTensPicker.setOnChangeListener(new SecondTensChangeListener(this));

        secondOnesPicker = (SevenSegmentNumberPicker) findViewById(R.id.second_ones);
        secondOnesPicker.setRange(0, 9);
        secondOnesPicker.setSpeed(100);
        secondOnesPicker.setFormatter(SevenSegmentNumberPicker.DEFAULT_FORMATTER);
        secondOnesPicker.setOnChangeListener(new SecondOnesChangeListener(this));

        // Same enabling step as in the number picker; setEnabled passes the state on to each digit.
        if (!isEnabled()) {
            setEnabled(false);
        }
    }


    /**
     * Passes null attributes through the two-argument constructor to the full one.
     */
    public SevenSegmentTimePicker(Context context) {
        this(context, null);
    }

    /**
     * Style attribute 0 means no default style attribute is applied.
     */
    public SevenSegmentTimePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Passing true also enables the second digits again after disableSeconds.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        hourTensPicker.setEnabled(enabled);
        hourOnesPicker.setEnabled(enabled);
        minuteTensPicker.setEnabled(enabled);
        minuteOnesPicker.setEnabled(enabled);
        secondTensPicker.setEnabled(enabled);
        secondOnesPicker.setEnabled(enabled);
    }


    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // The seconds go in the amPm slot and the ignored listener slot is null;
        // onRestoreInstanceState reads getAmPm() back as the seconds, so the two must be kept in step.
        return new TimePickerSavedState(superState, getHours(), getMinutes(), getSeconds(), null);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast expects the state written by onSaveInstanceState above, and any other
        // Parcelable throws ClassCastException.
        TimePickerSavedState ss = (TimePickerSavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        // Each setter sends its own notification, so one restore reports the time three times.
        setCurrentHour(ss.getHour());
        setCurrentMinute(ss.getMinute());
        setCurrentSecond(ss.getAmPm());
    }

    /**
     * Set the callback that indicates the time has been adjusted by the user.
     *
     * @param onTimeChangedListener the callback, should not be null.
     */
    public void setOnTimeChangedListener(TimeChangeListener onTimeChangedListener) {
        // Setting the listener does not report the current time; the first report comes with the
        // next change.
        this.timeListener = onTimeChangedListener;
    }

    /**
     * @return The current second.
     */
    public Integer getSeconds() {
        // Combines the two digits, for example tens 4 and ones 7 give 47.
        return secondTens * 10 + secondOnes;
    }

    /**
     * Set the current second.
     */
    public void setCurrentSecond(Integer currentSecond) {
        // Integer division and remainder split 47 into tens 4 and ones 7. A value of 60 or more
        // gives a tens digit above 5, and the picker's setCurrent then throws
        // IllegalArgumentException. A null argument throws on unboxing.
        secondTens = currentSecond / 10;
        secondOnes = currentSecond % 10;
        updateSecondPickers();
    }

    /**
     * @return The current minute.
     */
    public Integer getMinutes() {
        return minuteTens * 10 + minuteOnes;
    }

    /**
     * Set the current minute (0-59).
     */
    public void setCurrentMinute(Integer currentMinute) {
        // Same split as for seconds, for example 5 gives tens 0 and ones 5. Only 0 to 59 fit the
        // digit ranges.
        minuteTens = currentMinute / 10;
        minuteOnes = currentMinute % 10;
        updateMinutePickers();
    }

    /**
     * @return The current hour.
     */
    public Integer getHours() {
        // No 24-hour wrap is applied, for example tens 1 and ones 3 give 13.
        int currentHour = hourTens * 10 + hourOnes;
        return currentHour;
    }

    /**
     * Set the current hour.
     */
    public void setCurrentHour(Integer currentHour) {
        // Values 0 to 99 fit both digit ranges. 100 gives tens 10, and a negative value gives a
        // negative digit; either way setCurrent throws.
        hourTens = currentHour / 10;
        hourOnes = currentHour % 10;
        updateHourPickers();
    }


    @Override
    public int getBaseline() {
        // Returns 0 instead of the View default of -1, which means no baseline.
        return 0;
    }

    private void updateHourPickers() {
        // The number picker's setCurrent does not call its change listener, so the digit listeners
        // stay silent here and the single notification below reports the change.
        hourTensPicker.setCurrent(hourTens);
        hourOnesPicker.setCurrent(hourOnes);
        notifyTimeChanged();
    }

    private void updateMinutePickers() {
        minuteTensPicker.setCurrent(minuteTens);
        minuteOnesPicker.setCurrent(minuteOnes);
        notifyTimeChanged();
    }

    private void updateSecondPickers() {
        secondTensPicker.setCurrent(secondTens);
        secondOnesPicker.setCurrent(secondOnes);
        notifyTimeChanged();
    }

    private void notifyTimeChanged() {
        // Without a time listener yet, the change is only kept in the fields.
        if (timeListener != null) {
            // All three parts are sent each time, even when only one of them changed.
            timeListener.onTimeChange(this, getHours(), getMinutes(), getSeconds());
        }
    }

    public void disableSeconds() {
        // Only the second digits are disabled; the frame and the hour and minute digits keep their
        // state.
        secondTensPicker.setEnabled(false);
        secondOnesPicker.setEnabled(false);
    }

    /**
     * Hours and minutes always go to 0. Seconds are zeroed only while the second tens digit is
     * enabled, so seconds switched off by disableSeconds or setEnabled(false) keep their value.
     * The listener is notified once for each part that is set.
     */
    public void reset() {
        setCurrentHour(0);
        setCurrentMinute(0);
        if (secondTensPicker.isEnabled()) {
            setCurrentSecond(0);
        }
    }

}
