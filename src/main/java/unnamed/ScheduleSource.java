/*
 * Read access to schedules, as a full list or one looked up by action id.
 */
package unnamed;

import java.util.ArrayList;

public interface ScheduleSource {

	ArrayList<Schedule> getSchedules();

	Schedule getSchedule(long actionId);

}
