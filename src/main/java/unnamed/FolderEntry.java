/*
 * Folder row in a file list that reports its number of contained items as the size text.
 */
package unnamed;

import org.fennevel.filesaveload.AbstractFileListActivity;
import org.fennevel.taskbomb.R;

/**
 * Folder entries correspond to folders.
 */
public class FolderEntry extends AbstractFolderEntry
{
	public int itemCount;
	final AbstractFileListActivity ownerActivity;

	public FolderEntry(AbstractFileListActivity activity, String name, int itemCount)
	{
		super(activity, name);
		this.ownerActivity = activity;
		this.itemCount = itemCount;
	}

	@Override
	public String getSizeText()
	{
		// Only exactly one takes the singular: 1 gives "1 item", while 0 gives "0 items" and 3
		// gives "3 items".
		return itemCount + ((itemCount == 1) ? " item" : " items");
	}
	
	@Override
	int getIconResId() 
	{
		return R.drawable.folder;
	}
}
