/*
 * Asks QuickRun's runner to schedule the given action. Delay and duration are read in milliseconds
 * from QuickRun's preferences when run executes, not when it was posted.
 */
package unnamed;

import org.fennevel.taskbomb.activities.QuickRun;

class QuickRunRunnable implements Runnable {
	final QuickRunPostListener outer;
	final Action action;

	QuickRunRunnable(QuickRunPostListener outer, Action action) {
		this.outer = outer;
		this.action = action;
	}

	@Override
	public void run() {
		QuickRun
				.getRunner(outer.run).calculateDelayedRunTime(action.id,
						QuickRun.getDelayPreference(
								outer.run).getValue().toMillis(),
						QuickRun.getDurationPreference(
								outer.run).getValue().toMillis());
	}
}
