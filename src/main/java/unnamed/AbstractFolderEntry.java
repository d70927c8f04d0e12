/*
 * Base for folder rows in a file list: keeps the owning list activity and uses the folder drawable
 * as the row icon.
 */
package unnamed;

import org.fennevel.filesaveload.AbstractFileListActivity;
import org.fennevel.taskbomb.R;

public abstract class AbstractFolderEntry extends FileListItem
{
	final AbstractFileListActivity activity;

	public AbstractFolderEntry(AbstractFileListActivity activity, String name)
	{
		super(activity, name);
		this.activity = activity;
	}

	@Override
	int getIconResId() 
	{
		return R.drawable.folder;
	}
}
