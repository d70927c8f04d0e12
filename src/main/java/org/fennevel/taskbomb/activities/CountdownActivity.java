package org.fennevel.taskbomb.activities;

import android.os.Bundle;

import roboguice.activity.RoboActivity;

import org.fennevel.taskbomb.R;
import unnamed.ClockDisplay;
import unnamed.ClockDisplayListener;

/**
 * Counts down to the "start_time" extra on the seven segment digits and closes at zero.
 */
public class CountdownActivity extends RoboActivity implements ClockDisplayListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.countdown);
		// A missing start_time reads as 0, and this activity is the listener that closes the
		// screen.
		new ClockDisplay(this, getIntent().getLongExtra("start_time", 0), this);
	}

	public void onFinish() {
		finish();
	}
}
