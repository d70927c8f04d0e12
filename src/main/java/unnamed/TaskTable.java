/*
 * Content URI for task definitions, plus the inherited action columns.
 */
package unnamed;

import android.net.Uri;

public interface TaskTable extends ActionColumns {
	public static final Uri TASKS_URI = Uri.parse("content://org.fennevel.taskbomb.tasks/tasks");
}
