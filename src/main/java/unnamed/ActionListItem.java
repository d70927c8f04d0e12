/*
 * List entry for a task run; the title is the run's start date, and the icon is built from the
 * summary, title and category of the run's task.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ActionListItem extends AlarmListItem<TaskInstance> {
    
    public ActionListItem(TaskInstance action) {
        this.item = action;
    }

    @Override
    public String getTitle(Context context) {
        String result = ActivityHelper.formatDate(this.item.startTime);
        // Compares the raw time values; when they differ, the stop date follows on a second line
        // after a dash.
        if (this.item.startTime != this.item.stopTime) {
            result += " -\n" + ActivityHelper.formatDate(this.item.stopTime);
        }
        return result;
    }

    @Override
    public Drawable getIcon(Context context) {
        Task task = item.task;
        return TaskListItem.buildIcon(context, task.summary, task.title, task.category);
    }

    @Override
    public ScheduledEvent getAction() {
        return this.item;
    }
    
}
