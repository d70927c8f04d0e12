package unnamed;

import org.fennevel.filesaveload.AbstractFileListActivity;

/**
 * Base class for folder-like entries, which all use the folder icon.
 */
public abstract class AbstractFolderEntry extends FileEntry
{
	final AbstractFileListActivity activity;

	public AbstractFolderEntry(AbstractFileListActivity activity, String name)
	{
		super(activity, name);
		this.activity = activity;
	}

	@Override
	int getIconResource() 
	{
		return FileIcons.folder;
	}
}
