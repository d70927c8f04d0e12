/*
 * Runnable that calls ActionStartingActivity.finishStarting on its stored activity each time it is
 * run.
 */
package unnamed;

import org.fennevel.taskbomb.activities.ActionStartingActivity;

public class ActionStartRunner implements Runnable {
	final ActionStartingActivity activity;
	public ActionStartRunner (ActionStartingActivity activity) {
		super();
		this.activity = activity;
	}
	public void run() {
		ActionStartingActivity.finishStarting(activity);
	}
}
