/*
 * Lets the user pick a time of day. It receives a TimeOfDay in the "time" extra and shows it in a
 * TimePicker, with a title that follows the picker. It finishes with either RESULT_OK plus a new
 * TimeOfDay in "time", or RESULT_CANCELED with no data.
 */
package org.fennevel.taskbomb.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.TimePicker;

import org.fennevel.taskbomb.R;

import roboguice.activity.RoboActivity;

import unnamed.TimeOfDay;
import unnamed.TimeSpan;

public class PickTimeOfDay extends RoboActivity implements
		TimePicker.OnTimeChangedListener {

	private TextView titleText;
	private TimePicker timePicker;
	private TimeOfDay currentTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.pick_time_of_day);

		titleText = (TextView) findViewById(R.id.title);
		timePicker = (TimePicker) findViewById(R.id.time_picker);

		timePicker.setOnTimeChangedListener(this);
		// The launching intent must carry extras with a "time" entry; the Now button later changes
		// this same object in place.
		currentTime = (TimeOfDay) getIntent().getExtras().get("time");
		applyTime(currentTime);

		updateTitle();
	}

	protected void applyTime(TimeSpan time) {
		timePicker.setCurrentHour(time.hours);
		timePicker.setCurrentMinute(time.minutes);
	}

	protected void updateTitle() {
		int hour = timePicker.getCurrentHour();
		int minute = timePicker.getCurrentMinute();
		titleText.setText(TimeOfDay.formatTime(hour, minute));
	}

	protected TimeSpan readTimeFromPicker() {
		// Clearing focus first lets the picker commit a value still being typed into one of its
		// fields before the hour and minute are read.
		timePicker.clearFocus();
		return new TimeOfDay(timePicker.getCurrentHour(), timePicker
				.getCurrentMinute());
	}

	public void onSetClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("time", readTimeFromPicker());
		setResult(RESULT_OK, intent);
		finish();
	}

	public void onNowClick(View v) {
		currentTime.setFromMillis(System.currentTimeMillis());
		timePicker.setCurrentHour(currentTime.hours);
		timePicker.setCurrentMinute(currentTime.minutes);
	}

	public void onCancelClick(View v) {
		setResult(RESULT_CANCELED);
		finish();
	}

	@Override
	public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
		updateTitle();

	}
}
