/*
 * Handles one run of a task. Execute hands the run to the scheduler. If the task has an action and
 * the run has a positive length, it also books a follow-up run as this run's child; otherwise it
 * removes this run's row.
 */
package unnamed;

import com.google.inject.Inject;
import java.io.Serializable;
import java.util.List;

public class TaskInstance extends ScheduledEvent implements Serializable {
	public Task task;
    public final ItemRepository repository;
    public final RunFactory instanceFactory;

    private final ActionScheduler alarms;

	@Inject
	public TaskInstance(Clock clock, ActionScheduler alarms, ItemRepository repository, RunFactory instanceFactory) {
		this.clock = clock;
        this.alarms = alarms;
        this.repository = repository;
        this.instanceFactory = instanceFactory;
	}

    @Override
    public SnoozeableAction getItem() {
        return getTask();
    }

    @Override
    public void setItem(SnoozeableAction snoozeableAction) {
        task = (Task)snoozeableAction;
    }

    public void execute(boolean enabled) {
		this.scheduler.runTask(this, enabled);
		if (task.hasAction() && stopTime > startTime) {
			ScheduledEvent next = createNext();
			next.parentId = rowId;
			next.reschedule(enabled);
		} else
			actionStore.removeRun(this);
	}

    /**
     * The next run starts one run length after the intended start, not after the shifted start;
     * e.g. intended 1000, start 4000 and stop 6000 give 3000.
     */
    public ScheduledEvent createNext() {
        long duration = stopTime - startTime;
        long nextStartTime =  intendedStartTime + duration;
        return instanceFactory.createRun(task, nextStartTime);
    }

    @Override
	protected void executeChildren() {
		List<ScheduledEvent> children = actionStore.getRunsForAction(rowId);
		for (ScheduledEvent child : children) {
            child.remove();
        }
		if (task.hasAction()) {
            ScheduledEvent next = instanceFactory.createRun(task, clock.currentTime());
			next.parentId = rowId;
			next.reschedule(true);
		}
	}

	/**
	 * Also requires an action and a window of nonzero length; e.g. start and stop both at 5000
	 * give false.
	 */
	@Override
	public boolean isEnabled() {
		return super.isEnabled() && task.hasAction() && startTime != stopTime;
	}

	public Task getTask() {
		return task;
	}
}
