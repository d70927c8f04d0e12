/*
 * Gives the placeholder action a list entry: a localized no-action description, an empty-set icon,
 * and the injected PlaceholderItem itself as its schedule.
 */
package unnamed;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import android.content.Context;
import android.graphics.drawable.Drawable;

import org.fennevel.taskbomb.R;

/**
 * Wraps PlaceholderItem in a ItemDisplay.
 */
@Singleton
public class NoActionItem extends ItemDisplay<PlaceholderItem>
{
    /**
     * As a singleton, one instance, and so one item, is shared wherever NoActionItem is injected.
     */
    @Inject
    public NoActionItem(PlaceholderItem item)
    {
        this.item = item;
    }

    @Override
    public String getLabel(Context context)
    {
        return context.getString(R.string.no_action_description);
    }

    @Override
    public SnoozeableAction getSchedule()
    {
        return item;
    }

    @Override
    public Drawable getIcon(Context context)
    {
        return context.getResources().getDrawable(R.drawable.empty_set);
    }
}
