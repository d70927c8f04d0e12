/*
 * Dialog-style activity for entering an hours, minutes and seconds span on a
 * SevenSegmentTimePicker and returning it. onCreate reads the "time", "prefix" and "defaultString"
 * extras, then calls the overridable setLayout, initTime, updatePickers and updateTitle in that
 * order. Subclasses change the layout, the value type and the title through these hooks. Each
 * picker change calls back onTimeChange to refresh the title, and Set returns the picked span
 * under "time".
 */
package org.fennevel.taskbomb.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import org.fennevel.taskbomb.R;
import org.fennevel.taskbomb.view.SevenSegmentTimePicker;

import roboguice.activity.RoboActivity;

import unnamed.TimeChangeListener;
import unnamed.TimeSpan;

public class PickTime extends RoboActivity implements TimeChangeListener {

    protected SevenSegmentTimePicker timePicker;
    protected TextView titleView;
    protected String prefix;
    protected String defaultString;
    
    protected TimeSpan timeValue;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setLayout adds content, or Android throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        setLayout();
        
        titleView = (TextView) findViewById(R.id.title);

        timePicker = (SevenSegmentTimePicker) findViewById(R.id.time_picker);
        timePicker.setOnTimeChangedListener(this);

        final Intent intent = getIntent();

        prefix = intent.getStringExtra("prefix");
        defaultString = intent.getStringExtra("defaultString");

        // initTime has to run before updatePickers, which reads timeValue.
        initTime( getIntent().getExtras().getInt("time") );
        updatePickers();
        updateTitle();
    }

    protected void setLayout() {
        setContentView(R.layout.pick_time);
    }

    protected void initTime(final int time) {
        timeValue = new TimeSpan(time);
    }

    protected void updatePickers() {
        timePicker.setCurrentHour(timeValue.hours);
        timePicker.setCurrentMinute(timeValue.minutes);
        timePicker.setCurrentSecond(timeValue.seconds);
    }

    protected void updateTitle() {
        final int hours = timePicker.getHours();
        final int minutes = timePicker.getMinutes();
        final int seconds = timePicker.getSeconds();

        // A zero span shows defaultString; otherwise the title is the prefix, a space and the
        // formatted span. A missing prefix extra is null and is concatenated as the text null.
        if (TimeSpan.isZero(hours, minutes, seconds)) {
            titleView.setText(defaultString);
        } else {
            titleView.setText(prefix + " "
                    + TimeSpan.format(hours, minutes, seconds));
        }
    }

    @Override
    public void onTimeChange(final SevenSegmentTimePicker picker,
            final int hour, final int minute, final int second) {
        updateTitle();
    }

    public void onZeroOutClick(final View v) {
        timePicker.reset();
    }

    public void onSetClick(final View v) {
        setResult(RESULT_OK, buildResultIntent());
        finish();
    }

    protected Intent buildResultIntent() {
        final TimeSpan absoluteTime = new TimeSpan( 
                timePicker.getHours(),
                timePicker.getMinutes(),
                timePicker.getSeconds());

        final Intent data = new Intent();
        // Only the total goes back; the caller gets no separate hours, minutes or seconds.
        data.putExtra("time", absoluteTime.totalMillisInt());
        return data;
    }

    public void onCancelClick(final View v) {
        setResult(RESULT_CANCELED);
        finish();
    }
    
}
