/*
 * Wraps an AlarmRecord and picks an icon for it from the type of its action. Type 3 gets the pack
 * icon, and type 4 gets an icon built from the task's summary, title and category.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ActiveRunDisplay extends Wrapper<AlarmRecord> {

    public ActiveRunDisplay(AlarmRecord run) {
        this.item = run;
    }

    public Drawable getDrawable(Context context) {
        Drawable iconDrawable;
        // Any other action type throws, so only these two types may reach this display.
        switch (item.action.getType()) {
            case 3:
                iconDrawable = PackListItem.loadPackIcon(context);
                break;
            case 4:
                Task task = (Task) item.action;
                iconDrawable = TaskListItem.buildIcon(context, task.summary, task.title, task.category);
                break;
            default:
                throw new RuntimeException("Should have been schedule or task.");
        }
        return iconDrawable;
    }
}
