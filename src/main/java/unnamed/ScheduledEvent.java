/*
 * Base for a stored run of a schedule or task. It holds start, stop and intended start times, a
 * parent run id and a started flag, and its collaborators are injected into fields. A run is
 * stored by reschedule and then either runs at once or goes to the scheduler. Running shifts its
 * window to now, marks the row started or removes it, and then calls the subclass's execute.
 * Parent links let one run tell whether another run descends from a schedule run.
 */
package unnamed;

import com.google.inject.Inject;

public abstract class ScheduledEvent implements Comparable {

	public long stopTime;
	public boolean stopAction;
	public long startTime;
	public boolean started;
	public long parentId;
	public long intendedStartTime;
	public long rowId;

	@Inject
	protected ActionScheduler actionScheduler;
	@Inject
	protected RunStore actionStore;
	@Inject
	protected SchedulerBase scheduler;
	@Inject
	protected IdTrackingList notifier;
	@Inject
	protected Clock clock;

    public abstract SnoozeableAction getItem();

    public abstract void setItem(SnoozeableAction snoozeableAction);

	public abstract void execute(boolean enabled);

	public void run(boolean checkActionScheduler, boolean enabled) {
		// With checkActionScheduler set, the run proceeds only when the action scheduler accepts it.
		if (!checkActionScheduler || actionScheduler.offer(this)) {
			// The window is moved to start now while keeping its length; e.g. start 1000, stop
			// 5000 and now 3000 give start 3000 and stop 7000.
			long now = clock.currentTime();
			long duration = now - startTime;
			startTime = now;
			stopTime += duration;
			actionScheduler.activeAction = this;
			// A window that is still valid marks the row started and notifies if enabled;
			// otherwise the row is removed. Either way, execute still runs afterwards.
			if (stopTime >= startTime) {
				started = true;
				actionStore.markStarted(this);
				if (isEnabled())
					notifier.add(this);
			} else
				actionStore.removeRun(this);

			execute(enabled);
		}
	}

	/**
	 * The earlier intended start wins. On a tie, a stop action comes before a different run that
	 * is not a stop action.
	 */
	public boolean shouldPrecede(ScheduledEvent other) {
		return intendedStartTime < other.intendedStartTime ? true
				: intendedStartTime == other.intendedStartTime ? !other.equals(this) && stopAction && !other.stopAction
						: false;
	}

	/**
	 * The row id is set before scheduleOrRun, because equals, hashCode and child parent links all
	 * use it.
	 */
	public long reschedule(boolean enabled) {
		intendedStartTime = startTime;
		rowId = actionStore.insertRun(this);
		scheduleOrRun(enabled);
		return rowId;
	}

	public void remove() {
		actionScheduler.removeAction(this);
		scheduler.stopRun(this);
		actionStore.removeRun(this);
	}

	/**
	 * True when other has a parent and this run is a schedule run that other descends from.
	 */
	public boolean isChainedTo(ScheduledEvent other) {
		return other.parentId > 0 ? isPrecededBy(this, other) : false;
	}

	public boolean isPrecededBy(ScheduledEvent other) {
		return isPrecededBy(other, this);
	}

	/**
	 * Walks up through stored parent rows; e.g. a child with parentId 7 matches a schedule run
	 * whose rowId is 7. It returns false at the top of the chain, at a missing row, or when the
	 * ancestor is not a schedule run.
	 */
	private boolean isPrecededBy(ScheduledEvent ancestor, ScheduledEvent child) {
		if (ancestor instanceof ScheduleInstance) {
			if (child.parentId == ancestor.rowId)
				return true;
			if (child.parentId > 0) {
				ScheduledEvent parent = actionStore.getRun(child.parentId);
                return parent != null && isPrecededBy(ancestor, parent);

            }
		}
		return false;
	}

	public int compareStart(ScheduledEvent other) {
		return startTime > other.startTime ? 1 : startTime == other.startTime ? 0 : -1;
	}

	protected abstract void executeChildren();

	public void scheduleOrRun(boolean enabled) {
		// Start times at or before now run at once; later ones are handed to the scheduler.
		if (startTime <= clock.currentTime())
			run(true, enabled);
		else
			scheduler.runAction(this);
	}

	public int compareTo(Object another) {
		return compareStart((ScheduledEvent) another);
	}

	/**
	 * Ends the children first, then books a new run from now plus snoozeLength minutes with the
	 * old length kept; e.g. 5 minutes, start 0, stop 60000 and now 100000 give 400000 to 460000.
	 */
	public void snooze() {
        executeChildren();
        long snoozeTime = getItem().snoozeLength * 60000;
		long now = clock.currentTime();
		long duration = stopTime - startTime;
		SnoozeableAction item = getItem();
		item.createInterval(now + snoozeTime, snoozeTime + (now + duration)).reschedule(true);
	}

	public void stop() {
        executeChildren();
    }

	/**
	 * Runs are equal when they are the same class and have the same row id. Two runs whose rowId
	 * was never set both hold 0, so they compare equal.
	 */
	@Override
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (other == null || getClass() != other.getClass())
			return false;
        ScheduledEvent that = (ScheduledEvent) other;
        return rowId == that.rowId;
    }

	/**
	 * Reads the item's snoozeEnabled flag; TaskInstance narrows this further.
	 */
	public boolean isEnabled() {
		return getItem().snoozeEnabled;
	}

	public int getType() {
		return getItem().getType();
	}

	@Override
	public int hashCode() {
		// Folds the 64-bit row id into an int, in line with equals.
		return (int) (rowId ^ (rowId >>> 32));
	}

	@Override
	public String toString() {
		return getItem().name;
	}
}
