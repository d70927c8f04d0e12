/*
 * Base for actions that carry snooze settings and build scheduled events. Subclasses supply the
 * type and the event, and the marked variant flags that event as a stop action.
 */
package unnamed;

import java.io.Serializable;

public abstract class SnoozeableAction extends Action implements Serializable {

	public boolean snoozeEnabled;
	public int snoozeLength;

	public abstract ScheduledEvent createInterval(long start, long stop);
	
	public ScheduledEvent createMarkedInterval(long start, long stop) {
		ScheduledEvent interval = createInterval(start, stop);
		interval.stopAction = true;
		return interval;
	}

	@Override
	public abstract int getType();
	
	public Action toAction() {
		Action a = new Action();
		a.id = id;
		a.name = name;
		a.type = getType();
		// The copy shares this object's TimeSpan rather than cloning it.
		a.defaultDuration = defaultDuration;
		return a;
	}

}
