/*
 * List entry for a Task. Its label and icon come from ActivityLabels using the task's summary,
 * title and category, and the dynamite drawable is used when no icon is found. The task itself
 * serves as the schedule. The static helpers build the same label and icon from the raw fields
 * without a Task.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import org.fennevel.taskbomb.R;

public class TaskListItem extends ItemDisplay<Task>
{
    public TaskListItem(Task item)
    {
        this.item = item;
    }

    public static String formatText(Context context, String summary, String title, String category)
    {
        return ActivityLabels.getLabel(context, summary, title, category);
    }

    public static Drawable buildIcon(Context context, String summary, String title, String category)
    {
        Drawable icon = ActivityLabels.getIcon(context, summary, title, category);

        // Only the icon has a fallback; the label is returned as ActivityLabels gives it.
        if (icon == null)
        {
            icon = context.getResources().getDrawable(R.drawable.dynamite);
        }
        return icon;
    }

    @Override
    public Drawable getIcon(Context context)
    {
        return buildIcon(context, item.summary, item.title, item.category);
    }

    @Override
    public String getLabel(Context context)
    {
        return formatText(context, item.summary, item.title, item.category);
    }

    @Override
    public SnoozeableAction getSchedule()
    {
        // The task is returned as a SnoozeableAction.
        return item;
    }
}
