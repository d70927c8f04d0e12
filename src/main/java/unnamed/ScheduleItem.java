/*
 * Represents one entry of a schedule. It holds a start offset and a stop offset, each anchored to
 * the alarm time (1) or the stop time (2), plus a duration, an enabled flag and the item it runs.
 * Entries sort by start anchor and then by offset through compareAnchored.
 */
package unnamed;

import java.io.Serializable;

public class ScheduleItem implements Serializable, Comparable {

	public AnchoredOffset startAnchor;
	public AnchoredOffset stopAnchor;
	public boolean enabled;
	public long rowId;
	public SnoozeableAction schedule;
	public TimeSpan duration;
	
	/**
	 * A new entry is enabled, with zero offsets on anchor 1.
	 */
	public ScheduleItem() {
		enabled = true;
        startAnchor = new AnchoredOffset();
        stopAnchor = new AnchoredOffset();
        duration = new TimeSpan();
	}
	
	public int compareStartTo(ScheduleItem other) {
		return startAnchor.compareAnchored(other.startAnchor);
	}
	
	/**
	 * Anchor 1 counts forward from alarmTime and anchor 2 counts back from stopTime; e.g. 60 s on
	 * anchor 2 with stopTime 600000 gives 540000.
	 */
	public long getStartTime(long alarmTime, long stopTime) {
		switch (startAnchor.anchor) {
		case 1:
			return startAnchor.toMillis(alarmTime);
		case 2:
			return startAnchor.toMillis(stopTime);
		default:
			throw new RuntimeException("Illegal anchor value: " + startAnchor.anchor);
		}
	}

	/**
	 * An entry without an item gives an empty name rather than null.
	 */
	public String getName() {
		return schedule == null ? "" : schedule.name;
	}

	public long getStopTime(long alarmTime, long stopTime) {
		switch (stopAnchor.anchor) {
		case 1:
			return stopAnchor.toMillis(alarmTime);
		case 2:
			return stopAnchor.toMillis(stopTime);
		default:
			throw new RuntimeException("Illegal anchor value: " + startAnchor.anchor);
		}
	}

	public long getStopTimeFromDuration(long alarmTime, long stopTime) {
		switch (stopAnchor.anchor) {
		case 1:
			return stopAnchor.toMillis(alarmTime - startAnchor.toMillis());
		case 2:
			return stopAnchor.toMillis(stopTime);
		default:
			throw new RuntimeException("Illegal anchor value: " + startAnchor.anchor);
		}
	}

	public int compareTo(Object another) {
		return compareStartTo((ScheduleItem)another);
	}
}
