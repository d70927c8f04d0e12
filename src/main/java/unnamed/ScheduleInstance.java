/*
 * Handles one run of a schedule. On execute it tells the scheduler, expands the schedule into
 * child runs and stores each child with this run as its parent. Only after every child is stored
 * does it start or schedule them.
 */
package unnamed;

import com.google.inject.Inject;
import java.util.ArrayList;
import java.util.List;

public class ScheduleInstance extends ScheduledEvent {

	public Schedule schedule;
	private final EventScheduler eventScheduler;
    private final ScheduleItemSource itemRepo;

    @Inject
	public ScheduleInstance(ScheduleItemSource itemRepo, EventScheduler eventScheduler) {
		this.itemRepo = itemRepo;
		this.eventScheduler = eventScheduler;
	}

    @Override
    public SnoozeableAction getItem() {
        return getSchedule();
    }

    @Override
    public void setItem(SnoozeableAction snoozeableAction) {
        this.schedule = (Schedule)snoozeableAction;
    }

    public void execute(boolean enabled) {
		this.scheduler.setScheduleEnabled(this, enabled);
		// When the schedule has no items of type 3 or 4, this run's own row is removed.
		if (itemRepo.countItemsForSchedule(schedule.id) == 0)
			actionStore.removeRun(this);

		ArrayList<ScheduledEvent> childInstances = eventScheduler.getInstanceOccurrences(this);
		// Children are inserted in a first pass so that each has a row id and a stored parent link
		// before any of them runs in the second pass.
		for (ScheduledEvent child : childInstances) {
			child.parentId = rowId;
			if (stopAction)
				child.stopAction = true;
            // The intended start is pinned before the insert, so it is stored even if run later
            // moves startTime.
            child.intendedStartTime = child.startTime;
			child.rowId = actionStore.insertRun(child);
		}
		for (ScheduledEvent child : childInstances) {
			child.scheduleOrRun(enabled);
		}
	}

    @Override
	protected void executeChildren() {
		List<ScheduledEvent> children = actionStore.getRunsForAction(rowId);
		for (ScheduledEvent child : children) {
			if (child.started)
				child.executeChildren();
			else
                child.remove();
		}
	}

	public Schedule getSchedule() {
		return schedule;
	}

	public boolean isOverdue() {
		return startTime < System.currentTimeMillis();
	}
}
