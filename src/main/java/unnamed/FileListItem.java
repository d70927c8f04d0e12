/*
 * Base for every entry in the file list. The constructor stores the name and reads the entry's
 * last-modified time from the activity's current directory, then formats it once into dateText;
 * subclasses supply the icon id and the size text. The static helpers classify an entry as hidden
 * by a leading dot, or as a folder by its AbstractFolderEntry type.
 */
package unnamed;

import java.util.Date;

import org.fennevel.filesaveload.AbstractFileListActivity;

public abstract class FileListItem {
	final AbstractFileListActivity activity;
	public String name;
	public Date modified;
	String dateText;

	///////////////////////////////////////////////////
	// statics //////////////////////////////////////
	///////////////////////////////////////////////////
	public static boolean isHidden(FileListItem item) {
		return item.hasDotPrefix();
	}

	public static boolean isFolder(FileListItem e) {
		// Any AbstractFolderEntry counts as a folder, including ParentDirectoryItem.
		return e instanceof AbstractFolderEntry;
	}

	///////////////////////////////////////////////////
	// constructor ////////////////////////////////////
	///////////////////////////////////////////////////
	public FileListItem(AbstractFileListActivity act, String name) {
		this.activity = act;
		this.name = name;
		// Reads activity.currentDir at construction, so an entry must be built while currentDir is
		// the directory that holds name.
		modified = new Date(FileUtils.getLastModified(act.currentDir, name));
		dateText = ComponentSwitch.formatDate(act, modified);
	}

	///////////////////////////////////////////////////
	// methods ////////////////////////////////////////
	///////////////////////////////////////////////////
	public String getDateText() {
		return this.dateText;
	}

	private boolean hasDotPrefix() {
		// The name must be non-empty, because charAt(0) throws StringIndexOutOfBoundsException on
		// an empty string.
		return this.name.charAt(0) == '.';
	}

	@Override
	public String toString() {
		return this.name;
	}

	abstract int getIconResId();

	abstract String getSizeText();
}
