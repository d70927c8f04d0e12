/*
 * Maps a scheduled event to its list entry: a ScheduleInstance becomes an AlarmItem and a
 * TaskInstance an ActionListItem; any other type, or null, gives null, which callers must handle.
 */
package unnamed;

import com.google.inject.Inject;
import com.google.inject.Singleton;

@Singleton
public class ItemFactory {
    
    @Inject
    public ItemFactory() {}

    public AlarmListItem createItem(ScheduledEvent event) {
        AlarmListItem result = null;
        if (event instanceof ScheduleInstance) {
            result = new AlarmItem((ScheduleInstance) event);
        } else if (event instanceof TaskInstance) {
            result = new ActionListItem((TaskInstance) event);
        }
        return result;
    }
}
