package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Wraps a scheduled event, for putting different kinds of events in the same ListView
 */
public abstract class AlarmListItem<I extends ScheduledEvent> extends Wrapper<I> {

    public abstract String getTitle(Context context);
    
    public abstract Drawable getIcon(Context context);
    
    public abstract ScheduledEvent getAction();
}
