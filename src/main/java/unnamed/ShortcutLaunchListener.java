package unnamed;

import android.content.Intent;
import android.view.Gravity;
import android.widget.Toast;

import org.fennevel.taskbomb.R;

/**
 * Starts the intent from the shortcut launcher for a result with request code 1 on the task
 * activity; a SecurityException shows a long, centred toast instead.
 */
class ShortcutLaunchListener implements ShortcutCallback {
	final TaskDataClickListener outer;

	ShortcutLaunchListener(TaskDataClickListener outer) {
		this.outer = outer;
		
	}

	@Override
	public void onResult(Intent intent) {
			try {
				outer.task.startActivityForResult(intent, 1);
			} catch (SecurityException e) {
       Toast toast =                Toast.makeText(outer.task, R.string.security_exception, Toast.LENGTH_LONG );
       toast.setGravity(Gravity.CENTER, 0, 0);
			 toast.show();
			}
		
	}
}
