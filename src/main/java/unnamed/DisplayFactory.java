/*
 * Turns a SnoozeableAction into its list display. A Schedule becomes a PackListItem and a Task
 * becomes a TaskListItem.
 */
package unnamed;

import com.google.inject.Inject;
import com.google.inject.Singleton;

@Singleton
public class DisplayFactory {
    @Inject public DisplayFactory() {}

    public ItemDisplay create(SnoozeableAction item) {
        ItemDisplay result;
        if (item instanceof Schedule) {
            result = new PackListItem((Schedule)item);
        } else if (item instanceof Task) {
            result = new TaskListItem((Task)item);
        } else {
            // Any other type throws, and so does null, since instanceof is false for it.
            throw new RuntimeException("Should have been either ScheduledSchedule or ScheduledTask");
        }

        return result;
    }
}
