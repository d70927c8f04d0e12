/*
 * Shows the about layout with the activity's title in its title bar; the home button returns to
 * the dashboard.
 */
package org.fennevel.taskbomb.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import org.fennevel.taskbomb.R;

import roboguice.activity.RoboActivity;

import unnamed.ActivityHelper;

/**
 * Shows what the app does.
 */
public class AboutActivity extends RoboActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title view belongs to this layout, so it can only be found after setContentView.
		setContentView(R.layout.about);
		((TextView) findViewById(R.id.title_text)).setText(getTitle());
	}

	public void onHomeClick(View v) {
		ActivityHelper.openDashboard(this);
	}
}
