/*
 * A plain file entry in the listing. Its byte size is read once when the entry is built and is
 * formatted each time the text is asked for, and its icon id comes from the owning activity.
 */
package unnamed;

import org.fennevel.filesaveload.AbstractFileListActivity;

public class FileItem extends FileListItem {
	final AbstractFileListActivity ownerActivity;
	public long size;

	///////////////////////////////////////////////////
	// constructor ////////////////////////////////////
	///////////////////////////////////////////////////
	public FileItem(AbstractFileListActivity activity, String name) {
		super(activity, name);
		this.ownerActivity = activity;
		// The size is fixed at construction, so later changes on disk don't show;
		// FileUtils.getFileSize returns 0 when the file is missing.
		this.size = FileUtils.getFileSize(activity.currentDir, name);
	}

	///////////////////////////////////////////////////
	// methods ////////////////////////////////////////
	///////////////////////////////////////////////////
	@Override
	public String getSizeText() {
		return FileUtils.formatSize(this.size);
	}

	@Override
	int getIconResId() {
		return this.ownerActivity.getIconResource();
	}
}
