package org.fennevel.taskbomb.activities;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import roboguice.activity.RoboActivity;

import org.fennevel.taskbomb.R;
import unnamed.ActionStartRunner;
import unnamed.TaskListItem;
import unnamed.Task;
import unnamed.WakeLockHolder;

/**
 * Shown while a task is about to launch: its name and icon, until the launch 3.5 seconds later.
 */
public class ActionStartingActivity extends RoboActivity {

	/**
	 * Built while the activity is created on the UI thread, so the delayed runner runs there too.
	 */
	private final Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The screen stays dark if the user asked for it in the settings.
		if (!getSharedPreferences("user_conditions", 0).getBoolean("dont_wake_screen", false)) {
			WakeLockHolder.acquireWakeLock(this);
		}
		setContentView(R.layout.action_starting);

		// The "action" extra must hold a Task; without it the next line fails on task.name.
		Task task = (Task) getIntent().getSerializableExtra("action");
		((TextView) findViewById(R.id.name)).setText(task.name);
		((ImageView) findViewById(R.id.icon)).setImageDrawable(TaskListItem.buildIcon(this, task.summary, task.title, task.category));

		// TaskRunReceiver launches the task 3500 ms after this screen is started.
		handler.postDelayed(new ActionStartRunner(this), 3500);
	}

	/**
	 * Static so that ActionStartRunner can close the screen and release the wake lock in one call.
	 */
	public static void finishStarting(ActionStartingActivity activity) {
		WakeLockHolder.releaseWakeLock();
		activity.finish();
	}
}
