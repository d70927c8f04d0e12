/*
 * Orders file list rows by name, keeping the parent-directory row on top whatever the sort
 * direction.
 */
package unnamed;

import java.util.Comparator;

import org.fennevel.filesaveload.AbstractFileListActivity;

public class NameComparator implements Comparator
{
	final AbstractFileListActivity activity;
	
	public NameComparator(AbstractFileListActivity activity)
	{
		this.activity = activity;
	}
	
	public int compare(Object lhs, Object rhs)
	{
		return compareEntries((FileListItem) lhs, (FileListItem) rhs);
	}

	/**
	 * Compares the names of the two entries; the parent entry always comes first.
	 */
	public int compareEntries(FileListItem lhs, FileListItem rhs)
	{
		int result;
		
		if (lhs instanceof ParentDirectoryItem)
		{
			result = -1;
		}
		
		else if (rhs instanceof ParentDirectoryItem)
		{
			result = 1;
		}
		
		else
		{
			// Only this name result is negated for a descending sort, so the parent row stays
			// first in both directions; for example a Z-to-A list still starts with the parent
			// row.
			result = AbstractFileListActivity.compareByName(activity, lhs, rhs);

			if (AbstractFileListActivity.getSortDirection(activity) != SortDirection.ASCENDING)
				result = -result;
		}
		
		return result;
	}
}
