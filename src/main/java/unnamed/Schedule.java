/*
 * A schedule item of type 3. Its intervals are ScheduleInstance objects from an injected provider,
 * each linked back to this schedule and given the requested start and stop times.
 */
package unnamed;

import com.google.inject.Inject;
import com.google.inject.Provider;
import java.io.Serializable;

public class Schedule extends SnoozeableAction implements Serializable {

	public int snoozeIndex;
	public int snoozeOffset;
	
	private final transient ScheduleItemSource itemRepo;
	private final transient Provider<ScheduleInstance> alarmFactory;

	@Inject
	public Schedule(Provider<ScheduleInstance> alarmFactory, ScheduleItemSource itemRepo) {
		// Starts with an empty default duration, which ScheduleStore replaces when it loads a row.
		defaultDuration = new TimeSpan();
		this.alarmFactory = alarmFactory;
		this.itemRepo = itemRepo;
	}

	@Override
	public int getType() {
		return 3;
	}

	@Override
	public ScheduledEvent createInterval(long startTime, long stopTime) {
		return createInstance(startTime, stopTime);
	}

	public ScheduleInstance createInstance(long startTime, long stopTime) {
		ScheduleInstance instance = alarmFactory.get();
		instance.schedule = this;
		instance.startTime = startTime;
		instance.stopTime = stopTime;
		return instance;
	}
}
