package unnamed;

import android.content.Intent;

import org.fennevel.taskbomb.activities.DefineTask;

/**
 * Stores the picked launcher activity as the task's action.
 */
class TaskPickResultListener implements PickCallback {
	final TaskActionClickListener outer;

	TaskPickResultListener(TaskActionClickListener outer) {
		this.outer = outer;
		
	}

	@Override
	public void onResult(Intent result) {
	 	DefineTask.setActionFromIntent(outer.task, result);
		
	}
}
