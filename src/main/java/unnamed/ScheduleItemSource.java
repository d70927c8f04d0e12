/*
 * Read access to schedule items, looked up by owning schedule id (all items, only enabled ones, or
 * a count) or singly by row id.
 */
package unnamed;

import java.util.List;

public interface ScheduleItemSource {

	List<ScheduleItem> getItemsForSchedule(long scheduleId);

	int countItemsForSchedule(long scheduleId);

	List<ScheduleItem> getEnabledItemsForSchedule(long scheduleId);
	
	ScheduleItem getItem(long itemRowId);

}
