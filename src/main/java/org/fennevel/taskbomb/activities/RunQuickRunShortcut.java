/*
 * Runs a quick-run shortcut without showing a screen. The row id is parsed from the last segment
 * of the intent's data URI, and "delay" and "duration" come from int extras that default to 0. All
 * three go to the scheduler's calculateDelayedRunTime before the activity finishes; with no URI it
 * just finishes.
 */
package org.fennevel.taskbomb.activities;

import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;

import roboguice.activity.RoboActivity;

import com.google.inject.Inject;
import unnamed.SchedulerBase;

public class RunQuickRunShortcut extends RoboActivity {

	@Inject private SchedulerBase runner;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Intent it = getIntent();
		Uri uri = it.getData();
		if (uri == null) {
			finish();
		} else {
			long rowid = ContentUris.parseId(uri);
			long delay = it.hasExtra("delay") ? it.getExtras().getInt("delay")
					: 0;
			long duration = it.hasExtra("duration") ? it.getExtras().getInt(
					"duration") : 0;

			runner.calculateDelayedRunTime(rowid, delay, duration);
			finish();
		}

	}
}
