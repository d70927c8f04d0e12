/*
 * Read access to alarms, either all of them or only the active ones.
 */
package unnamed;

import java.util.Collection;

public interface AlarmSource {

	Collection<Alarm> getAlarms();

	Collection<Alarm> getActiveAlarms();

}
