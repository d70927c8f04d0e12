/*
 * Abstract display wrapper for a SnoozeableAction; subclasses supply an icon, a label and the
 * wrapped action.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

public abstract class ItemDisplay<I extends SnoozeableAction> extends Wrapper<I> {
    public abstract Drawable getIcon(Context context);
    public abstract String getLabel(Context context);
    public abstract SnoozeableAction getSchedule();
}
