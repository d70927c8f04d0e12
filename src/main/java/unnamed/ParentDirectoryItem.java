/*
 * The ".." entry that the loader puts first in the list when it is not at the storage root. As an
 * AbstractFolderEntry it counts as a folder, and it replaces the size and date text with fixed
 * strings.
 */
package unnamed;

import org.fennevel.filesaveload.AbstractFileListActivity;

public class ParentDirectoryItem extends AbstractFolderEntry {
	final AbstractFileListActivity ownerActivity;

	///////////////////////////////////////////////////
	// constructor ////////////////////////////////////
	///////////////////////////////////////////////////
	public ParentDirectoryItem(AbstractFileListActivity activity) {
		super(activity, "..");
		this.ownerActivity = activity;
	}

	///////////////////////////////////////////////////
	// methods ////////////////////////////////////////
	///////////////////////////////////////////////////
	@Override
	public String getSizeText() {
		return "Up one directory";
	}

	@Override
	public String getDateText() {
		// An empty string hides the date, even though the base constructor still computed one for
		// "..".
		return "";
	}
}
