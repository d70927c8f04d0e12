/*
 * A task item of type 4 whose action defaults to the injected placeholder. Its intervals are
 * TaskInstance objects linked back to this task and given the requested start and stop times.
 */
package unnamed;

import com.google.inject.Inject;
import com.google.inject.Provider;
import java.io.Serializable;

public class Task extends SnoozeableAction implements Serializable {
	public String title;
    public Action action;
	public TimeSpan snoozeDuration;
	public String summary;
	public String category;

    private final transient Provider<TaskInstance> taskFactory;

	@Inject
	public Task(PlaceholderItem action, Provider<TaskInstance> taskFactory) {
        this.action = action;
		defaultDuration = new TimeSpan();
        snoozeDuration = new TimeSpan();
		this.taskFactory = taskFactory;
	}

	@Override
	public int getType() {
		return 4;
	}

	@Override
	public ScheduledEvent createInterval(long startTime, long stopTime) {
		return createInstance(startTime, stopTime);
	}

	public TaskInstance createInstance(long startTime, long stopTime) {
		TaskInstance instance = taskFactory.get();
		instance.task = this;
		instance.startTime = startTime;
		instance.stopTime = stopTime;
		return instance;
	}

	/**
	 * False for a null action or for one whose id is 0.
	 */
	public boolean hasAction() {
		return this.action != null && this.action.id != 0;
	}
}
