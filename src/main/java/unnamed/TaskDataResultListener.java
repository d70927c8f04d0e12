package unnamed;

import android.content.Intent;

import org.fennevel.taskbomb.activities.DefineTask;

/**
 * Callback from the app picker that applies the chosen intent to the outer listener's task through
 * DefineTask.applyComponentIntent.
 */
class TaskDataResultListener implements AppIntentCallback {
	
	
	final TaskDataClickListener outer;

	TaskDataResultListener (TaskDataClickListener outer) {
		this.outer = outer;
		
	}


	@Override
	public void onIntentChosen(Intent intent) {
  DefineTask.applyComponentIntent(outer.task, intent);
		
	}
}
