/*
 * A single injected placeholder item of type 0, named from NameSource, that creates no scheduled
 * interval. Task uses it as its default action.
 */
package unnamed;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import java.io.Serializable;

@SuppressWarnings("serial")
@Singleton
public class PlaceholderItem extends SnoozeableAction implements Serializable {

	@Inject
	public PlaceholderItem(NameSource nameSource) {
		name = nameSource.getName();
	}

	@Override
	public int getType() {
		return 0;
	}

	@Override
	public ScheduledEvent createInterval(long startTime, long stopTime) {
		// No interval is created for a placeholder.
		return null;
	}

}
