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
        // A startedAt of 0 means not yet started, so the planned range is shown.
        if (this.item.startedAt == 0l) {
            result = ActivityHelper.formatDate(this.item.start);
            // When start equals end a single date is shown; otherwise the end goes on a second
            // line.
            if (this.item.start != this.item.end) {
                result += " -\n" + ActivityHelper.formatDate(this.item.end);
            }
        } else if (this.item.isOverdue()) {
            result = context.getString(R.string.running_now);
        } else {
            result = ActivityHelper.formatDate(this.item.start);
            if (this.item.start != this.item.end) {
                result += " -\n" + ActivityHelper.formatDate(this.item.end);
            }
        }
        return result;
    }

}
