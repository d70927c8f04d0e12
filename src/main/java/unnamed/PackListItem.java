/*
 * List entry for a Schedule with a fixed pack icon and a label built from two of the schedule's
 * fields. The same icon is exposed as a resource id, as a Drawable from static loadPackIcon, and
 * through getIcon.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import org.fennevel.taskbomb.R;

/**
 * Wraps a Schedule to be represented in a ListView
 */
public class PackListItem extends ItemDisplay<Schedule> {
    
    public PackListItem(Schedule pack) {
        this.item = pack;
    }

    public static String describePack(Context context, Schedule pack) {
        // Joins snoozeOffset, the of string, snoozeIndex and the items-enabled string with spaces;
        // e.g. values 2 and 5 give 2, the of text, 5, then the items-enabled text.
        return pack.snoozeOffset + " " + context.getString(R.string.of) + " " + pack.snoozeIndex + " " + context.getString(R.string.items_enabled);
    }

    @Override
    public String getLabel(Context context) {
        return describePack(context, this.item);
    }

    public static Drawable loadPackIcon(Context context) {
        Resources res = context.getResources();
        return res.getDrawable(R.drawable.pack_of_dynamite);
    }
    
    public static int getIconResId() {
        return R.drawable.pack_of_dynamite;
    }

    @Override
    public Drawable getIcon(Context context) {
        return context.getResources().getDrawable(R.drawable.pack_of_dynamite);
    }

    @Override
    public SnoozeableAction getSchedule() {
        return this.item;
    }
}
