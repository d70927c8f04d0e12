package unnamed;

import java.util.Comparator;

import org.fennevel.filesaveload.AbstractFileListActivity;

public class SizeComparator implements Comparator
{
	final AbstractFileListActivity activity;
	
	public SizeComparator(AbstractFileListActivity activity)
	{
		this.activity = activity;
	}
	
	public int compare(Object lhs, Object rhs)
	{
		return compareEntries((FileEntry) lhs, (FileEntry) rhs);
	}

	/**
	 * Compares the two entries by rank; the parent entry always comes first.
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
			result = AbstractFileListActivity.compareByRank(activity, lhs, rhs);

			// Any direction other than ascending flips the rank order.
			if (AbstractFileListActivity.getSortDirection(activity) != SortDirection.ASCENDING)
				result = -result;
		}
		
		return result;
	}
}
