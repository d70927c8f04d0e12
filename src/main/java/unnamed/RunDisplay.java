/*
 * Wraps an Alarm for display. It builds a summary from the alarm's start time and duration, and
 * picks an icon by action type as ActiveRunDisplay does.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class RunDisplay extends Wrapper<Alarm> {

    public RunDisplay(Alarm run) {
        this.item = run;
    }

    public String getSummary () {
        return formatSummary(item.startTime, item.duration);
    }

    private static String formatSummary(TimeOfDay startTime, TimeSpan duration) {
        String desc = startTime.toString();
        // A zero duration shows only the start. Otherwise the end time from TimeOfDay.withDuration
        // follows after a dash. Either text then passes through TextHelper.format.
        if (!duration.isZeroSpan()) {
            desc = desc + " - " + TimeOfDay.withDuration(startTime, duration);
        }
        return TextHelper.format(desc);
    }

    public Drawable getDrawable(Context context) {
        Drawable iconDrawable;
        switch (item.action.getType()) {
            case 3:
                iconDrawable = PackListItem.loadPackIcon(context);
                break;
            case 4:
                Task task = (Task) item.action;
                iconDrawable = TaskListItem.buildIcon(context, task.summary, task.title, task.category);
                break;
            default:
                // Action types other than 3 or 4 throw.
                throw new RuntimeException("Should have been schedule or task.");
        }
        return iconDrawable;
    }
}
