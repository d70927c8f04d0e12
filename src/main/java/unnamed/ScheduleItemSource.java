package unnamed;

import java.util.List;

public interface ScheduleItemSource {

	List<ScheduleItem> getItemsForSchedule(long scheduleId);

	int countItemsForSchedule(long scheduleId);

	List<ScheduleItem> getItemsForAction(long actionId);
	
	ScheduleItem getItem(long itemRowId);

}
