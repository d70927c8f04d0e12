package org.fennevel.taskbomb.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import roboguice.activity.RoboActivity;

import com.google.inject.Inject;
import org.fennevel.taskbomb.R;
import unnamed.RunStore;
import unnamed.TaskListItem;
import unnamed.ScheduledEvent;
import unnamed.Task;
import unnamed.TaskInstance;

/**
 * Opened from the notification of a running action, whose row is the "id" extra; offers snooze and
 * stop.
 */
public class ActionRunning extends RoboActivity {

	@Inject private RunStore actionStore;
	private ScheduledEvent run;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing "id" extra reads as 0.
		run = actionStore.getRun(getIntent().getLongExtra("id", 0));
		// The run may have ended since the notification was posted.
		if (run == null) {
			finish();
			return;
		}
		setContentView(R.layout.action_running);
		((TextView) findViewById(R.id.name)).setText(run.getItem().name);
		// Only task runs get a built icon; other runs keep the layout's icon.
		if (run instanceof TaskInstance) {
			Task task = ((TaskInstance) run).task;
			((ImageView) findViewById(R.id.icon)).setImageDrawable(TaskListItem.buildIcon(this, task.summary, task.title, task.category));
		}

		// The handlers only exist when the null check passed, so run is set when they fire.
		findViewById(R.id.snooze).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				run.snooze();
				finish();
			}
		});
		findViewById(R.id.dismiss).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// A run that has not started yet is only taken off the schedule.
				if (run.started)
					run.stop();
				else
					run.remove();
				// Both buttons close the screen, whichever branch ran.
				finish();
			}
		});
	}
}
