/*
 * Launcher screen with six entry points in a grid; a tap starts the intent stored in the tapped
 * item. On create it also attaches a licence gate whose listener learns the pro state. It then
 * either starts the getting-started screen for a result or lets the startup navigator show its
 * prompts. A result code of 999 from a started screen closes the dashboard, and the gate is
 * detached when the activity is destroyed.
 */
package org.fennevel.taskbomb.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import org.fennevel.taskbomb.R;

import roboguice.activity.RoboActivity;

import com.google.inject.Inject;

import unnamed.ActivityHelper;
import unnamed.DashboardFlagListener;
import unnamed.DashboardItem;
import unnamed.DashboardItemAdapter;
import unnamed.ProLicenseGate;
import unnamed.ServiceBindingContext;
import unnamed.StartupNavigator;

/**
 * Launcher screen: a grid of the app's parts. On start it shows the getting-started screen while
 * the licence is not accepted or getting-started is on, otherwise the startup prompts.
 */
public class Dashboard extends RoboActivity implements ServiceBindingContext, AdapterView.OnItemClickListener {

	@Inject private StartupNavigator startupNavigator;
	private ProLicenseGate gate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dashboard);

		// The array order is the grid order, and each item carries the intent that a tap on it
		// starts.
		DashboardItem[] items = new DashboardItem[] {
				new DashboardItem(this, R.string.Alarms, R.drawable.clock_ball, new Intent(this, FindAlarmToEdit.class)),
				new DashboardItem(this, R.string.Schedules, R.drawable.pack_of_dynamite, new Intent(this, FindScheduleToEdit.class)),
				new DashboardItem(this, R.string.Tasks, R.drawable.dynamite, new Intent(this, FindTaskToEdit.class)),
				new DashboardItem(this, R.string.boot_shutdown, R.drawable.red_power, new Intent(this, FindBootShutdownActionToEdit.class)),
				new DashboardItem(this, R.string.running_now, R.drawable.flame, new Intent(this, ViewCurrentActions.class)),
				new DashboardItem(this, R.string.quick_run, R.drawable.remote_detonator, new Intent(this, QuickRun.class)),
		};
		GridView grid = (GridView) findViewById(R.id.grid);
		grid.setAdapter(new DashboardItemAdapter(this, this, items));
		grid.setOnItemClickListener(this);

		// onDestroy calls detach on the gate without a null check, so it has to be set here before
		// onCreate returns.
		gate = new ProLicenseGate();
		gate.attach(this, new DashboardFlagListener(this));

		SharedPreferences prefs = getSharedPreferences("user_conditions", MODE_PRIVATE);
		// A missing "accepted" flag reads as false, so a first launch always goes to getting
		// started, whatever the other setting says.
		if (!prefs.getBoolean("accepted", false) || GettingStarted.isGettingStartedEnabled(prefs)) {
			startActivityForResult(new Intent(this, GettingStarted.class), 0);
		} else {
			startupNavigator.checkAndShow(this, prefs);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any request code is treated the same way; only the result code decides whether the
		// dashboard closes.
		super.onActivityResult(requestCode, resultCode, data);
		// 999: the licence was refused.
		if (resultCode == 999) {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		gate.detach();
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter's items are the DashboardItem objects built in onCreate, so the cast gives
		// the tapped item's intent.
		startActivity(((DashboardItem) parent.getItemAtPosition(position)).intent);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(ActivityHelper.inflateMainMenu(this, menu));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return ActivityHelper.handleMenuSelection(this, item, null);
	}
}
