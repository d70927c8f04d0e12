package unnamed;

import android.content.Intent;

import org.fennevel.taskbomb.activities.DefineTask;

/**
 * Callback from the launcher chooser that applies the chosen intent to the outer listener's task
 * through DefineTask.applyShortComponent.
 */
class TaskPickResultListener implements IntentCallback {
	final TaskComponentClickListener outer;

	TaskPickResultListener(TaskComponentClickListener outer) {
		this.outer = outer;
		
	}

	@Override
	public void onIntentChosen(Intent result) {
	 	DefineTask.applyShortComponent(outer.task, result);
		
	}
}
