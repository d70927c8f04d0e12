/*
 * List entry for a scheduled run, always shown with the pack icon; its title is the planned start,
 * plus the stop on a second line when they differ, except a started run that isOverdue shows the
 * running-now text.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import org.fennevel.taskbomb.R;

public class AlarmItem extends AlarmListItem<ScheduleInstance> {
    
    public AlarmItem(ScheduleInstance alarm) {
        this.item = alarm;
    }


    @Override
    public Drawable getIcon(Context context) {
        return PackListItem.loadPackIcon(context);
    }

    @Override
    public ScheduledEvent getAction() {
        return this.item;
    }

    @Override
    public String getTitle(Context context) {
        String result;
        // A run not yet started shows its planned range.
        if (!this.item.started) {
            result = ActivityHelper.formatDate(this.item.startTime);
            if (this.item.startTime != this.item.stopTime) {
                result += " -\n" + ActivityHelper.formatDate(this.item.stopTime);
            }
        } else if (this.item.isOverdue()) {
            result = context.getString(R.string.running_now);
        } else {
            result = ActivityHelper.formatDate(this.item.startTime);
            if (this.item.startTime != this.item.stopTime) {
                result += " -\n" + ActivityHelper.formatDate(this.item.stopTime);
            }
        }
        return result;
    }

}
