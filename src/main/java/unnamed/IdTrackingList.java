/*
 * Keeps the row ids of added events, letting subclasses attach or detach each event before its id
 * is recorded or dropped.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

abstract public class IdTrackingList
{
	final protected ArrayList<Long> ids = new ArrayList<Long>();

	public abstract void attachItem(ScheduledEvent event);

	public abstract void detachItem(ScheduledEvent event);
	
	public void add(ScheduledEvent event)
	{
		attachItem(event);
		ids.add(event.rowId);
	}
	
	public void remove(ScheduledEvent event)
	{
		detachItem(event);
		// The id is boxed and removed as an object, so the first equal id is dropped, not an
		// index.
		ids.remove(event.rowId);
	}

	public List<Long> getIds() 
	{
	    // Returns the live list, not a copy.
	    return ids;
    }

    public boolean containsId(long id) 
	{
	    return ids.contains(id);
    }
}
