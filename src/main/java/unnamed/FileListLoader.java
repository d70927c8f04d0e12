/*
 * Loads the current directory's listing off the UI thread and then installs it. doInBackground
 * calls loadFiles, which builds the filtered list and hands it to publishProgress.
 * onProgressUpdate then runs updateList on the UI thread, which makes a new adapter, sorts it by
 * the saved sort field, sets it on the activity, shows the empty message if nothing is left, and
 * clears the busy flag. The loader shares the activity's currentDir, extension filter, comparators
 * and adapter field.
 */
package unnamed;

import android.os.AsyncTask;

import java.io.File;
import java.util.ArrayList;

import org.fennevel.filesaveload.AbstractFileListActivity;

public class FileListLoader extends AsyncTask<Void, ArrayList<FileListItem>, ArrayList<FileListItem>> {
	final AbstractFileListActivity activity;

	@Override
	protected ArrayList<FileListItem> doInBackground(Void... params) {
		return this.loadFiles(params);
	}

	///////////////////////////////////////////////////
	// constructor ////////////////////////////////////
	///////////////////////////////////////////////////
	public FileListLoader(AbstractFileListActivity act) {
		this.activity = act;
	}

	///////////////////////////////////////////////////
	// methods ////////////////////////////////////////
	///////////////////////////////////////////////////
	@Override
	protected void onProgressUpdate(ArrayList<FileListItem>[] values) {
		this.updateList(values);
	}

	protected ArrayList<FileListItem> loadFiles(Void... params) {
		ArrayList<FileListItem> items = this.listFiles(this.activity.currentDir /* dir */);
		// Publishing here is what gets the list shown. The value returned is not used by any shown
		// override, because onPostExecute isn't overridden.
		this.publishProgress(items);
		return items;
	}

	private ArrayList<FileListItem> listFiles(File dir) {
		ArrayList<FileListItem> items = new ArrayList<FileListItem>();
		// dir.list() returns null if dir isn't a readable directory. The result is then empty, and
		// no parent entry is added, because that step sits inside the same check.
		String[] contents = dir.list();
		if (contents != null) {
			for (String name : contents) {
				// Names starting with a dot are always skipped. Names in the hidden set are
				// skipped only when the activity is at the storage root.
				if (name.charAt(0) == '.') {
					continue;
				}
				if (AbstractFileListActivity.isAtStorageRoot(this.activity)
						&& AbstractFileListActivity.getHiddenNames().contains(name)) {
					continue;
				}
				File file = new File(this.activity.currentDir, name);
				if (file.exists() && file.canRead()) {
					if (file.isDirectory()) {
						int visibleFileCount = 0;
						// With no extension filter, a folder's count is its visible files; with a
						// filter, it is only the files that can be selected.
						if (this.activity.includedExtensions == null) {
							visibleFileCount = this.activity.countVisibleFiles(file);
						} else {
							visibleFileCount = this.activity.countSelectableFiles(file);
						}
						// A folder with a count of 0 is listed only when the activity shows all
						// directories.
						if (AbstractFileListActivity.showsAllDirectories(this.activity) || visibleFileCount > 0) {
							items.add(new FolderEntry(this.activity, name, visibleFileCount));
						}
					} else {
						// A file passes when no filter is set, or when its name has one of the
						// included extensions.
						if (this.activity.includedExtensions == null
								|| AbstractFileListActivity.hasIncludedExtension(name, this.activity.includedExtensions)) {
							items.add(new FileItem(this.activity, name));
						}
					}
				}
			}
			// The ".." entry is inserted at index 0 unless the current directory is the storage
			// root. Whether it stays first depends on the sort that updateList applies afterwards.
			if (!AbstractFileListActivity.isStorageRootPath(this.activity, this.activity.currentDir.getAbsolutePath())) {
				items.add(0, new ParentDirectoryItem(this.activity));
			}
		}
		return items;
	}

	/**
	 * Runs on the UI thread. Sort preferences must be loaded before getSortField is read. A sort
	 * field other than the three listed leaves the list in listing order, and the busy flag is
	 * cleared only after the adapter is set.
	 */
	@SuppressWarnings("unchecked")
	protected void updateList(ArrayList<FileListItem>... result) {
		super.onProgressUpdate(result);
		this.activity.adapter = new FileListAdapter(this.activity, result[0]);
		AbstractFileListActivity.loadSortPreferences(this.activity);
		switch (AbstractFileListActivity.getSortField(this.activity)) {
		case ALPHABETICALLY:
			this.activity.adapter.sort(this.activity.nameComparator);
			break;
		case SIZE:
			this.activity.adapter.sort(this.activity.sizeComparator);
			break;
		case DATE:
			this.activity.adapter.sort(this.activity.dateComparator);
			break;
		}
		this.activity.setListAdapter(this.activity.adapter);
		if (this.activity.adapter.getCount() == 0) {
			this.activity.showEmptyMessage();
		}
		AbstractFileListActivity.setBusy(this.activity, false);
	}
}
