package unnamed;

import java.io.Serializable;

@SuppressWarnings("serial")
@Component
public class PlaceholderItem extends SnoozeableAction implements Serializable {

	@Inject
	public PlaceholderItem(NameSource nameSource) {
		label = nameSource.getName();
	}

	@Override
	public int getType() {
		// Type 0, distinct from schedule (3) and task (4).
		return 0;
	}

	@Override
	public ScheduledEvent createInterval(long startTime, long stopTime) {
		// No interval is created for a placeholder.
		return null;
	}

}
