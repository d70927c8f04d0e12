package unnamed;

import java.util.Comparator;

import org.fennevel.filesaveload.AbstractFileListActivity;

public class DateComparator implements Comparator
{
	final AbstractFileListActivity activity;
	
	public DateComparator(AbstractFileListActivity activity)
	{
		this.activity = activity;
	}
	
	public int compare(Object lhs, Object rhs)
	{
		return compareEntries((FileEntry) lhs, (FileEntry) rhs);
	}

	/**
	 * Compares the dates of the two entries; the parent entry always comes first.
	 */
	public int compareEntries(FileEntry lhs, FileEntry rhs)
	{
		int result;
		
		// The parent entry stays first no matter the sort direction.
		if (lhs instanceof ParentEntry)
		{
			result = -1;
		}
		
		else if (rhs instanceof ParentEntry)
		{
			result = 1;
		}
		
		else
		{
			result = AbstractFileListActivity.compareByDate(activity, lhs, rhs);

			// Any direction other than ascending flips the date order.
			if (AbstractFileListActivity.getSortDirection(activity) != SortDirection.ASCENDING)
				result = -result;
		}
		
		return result;
	}
}
