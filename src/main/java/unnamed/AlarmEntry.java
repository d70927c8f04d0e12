/*
 * Holds one scheduled alarm row with its alarm and start time, and sorts entries by start time,
 * earliest first.
 */
package unnamed;

import java.io.Serializable;

public class AlarmEntry implements Serializable, Comparable {
	public Alarm alarm;
	public long rowId;
	public long startTime;

	public int compareStartTo(AlarmEntry r) {
		return startTime > r.startTime ? 1 : startTime == r.startTime ? 0 : -1;
	}

	public int compareTo(Object another) {
		return compareStartTo((AlarmEntry)another);
	}
}
