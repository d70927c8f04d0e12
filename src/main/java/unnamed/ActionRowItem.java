/*
 * Row for a schedule entry; the title describes the start anchor, adding the stop anchor after a
 * dash when the two differ, and the icon is chosen by the type of the entry's schedule.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ActionRowItem extends Wrapper<ScheduleItem> {
    
    public ActionRowItem(ScheduleItem a) {
        this.item = a;
    }

    public String getTitle(Context context) {
        return describeAction(context, this.item.startAnchor, this.item.stopAnchor);
    }
    
    private static String describeAction(Context context, AnchoredOffset startAnchor, AnchoredOffset stopAnchor) {
        String result = TextHelper.format(ActionDescriber.describeAction(context, startAnchor));
        // Relies on AnchoredOffset.equals; equal anchors give a single label, not a range.
        if (!stopAnchor.equals(startAnchor)) {
            result += " - " + TextHelper.format(ActionDescriber.describeAction(context, stopAnchor));
        }
        return result;
    }

    public Drawable getIcon(Context context) {
        Drawable result;
        // Type 3 gets the fixed pack icon and type 4 a built task icon; any other type throws, so
        // a new schedule type needs its own case here.
        switch (this.item.schedule.getType()) {
        case 3:
            result = PackListItem.loadPackIcon(context);
            break;
        case 4:
            // The cast relies on type 4 meaning the schedule is a Task.
            Task task = (Task) this.item.schedule;
            result = TaskListItem.buildIcon(context, task.summary, task.title, task.category);
            break;
        default:
            throw new RuntimeException("Invalid action type: " + this.item.schedule.getType());
        }
        return result;
    }
}
