/*
 * Looks up snoozeable items and actions by id, or gets all items or those under one parent.
 */
package unnamed;

import java.util.Collection;

public interface ItemRepository {
    Collection<SnoozeableAction> getAllItems();
    SnoozeableAction getItem(long id);
    Action getAction(long id);
    Collection<SnoozeableAction> getItemsForParent(long parentId);
}
