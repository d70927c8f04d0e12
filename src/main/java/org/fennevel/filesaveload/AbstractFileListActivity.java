/*
 * Base screen for browsing folders under external storage and picking an entry, extended by the
 * save, select-file and select-directory screens. onCreate inflates the subclass layout and reads
 * the extension filter from the intent. It then chooses a start directory: the intent extra, the
 * last saved directory, or the storage root, in that order. Every directory change goes through
 * setCurrentDirectory, which sets the title and starts a FileListLoader task. Row clicks move up,
 * descend into a folder, or pass a file name to the subclass's onFileSelected, which may finish
 * through returnResult. The last directory, the descent depth and the sort choice persist in
 * default shared preferences.
 */
package org.fennevel.filesaveload;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.Comparator;
import java.util.HashSet;

import org.fennevel.taskbomb.R;

import roboguice.activity.RoboListActivity;

import unnamed.ComponentSwitch;
import unnamed.DateComparator;
import unnamed.FileItem;
import unnamed.FileListAdapter;
import unnamed.FileNameUtils;
import unnamed.FileListItem;
import unnamed.FolderEntry;
import unnamed.FileListLoader;
import unnamed.NameComparator;
import unnamed.ParentDirectoryItem;
import unnamed.SizeComparator;
import unnamed.SortDirection;
import unnamed.SortMode;
import unnamed.StringIds2;
import unnamed.ViewIds2;

public abstract class AbstractFileListActivity extends RoboListActivity {
    /**
     * Directory names exposed through getHiddenNames; filled once by the static block below and
     * shared by all instances.
     */
    private static final HashSet<String> hiddenNames = new HashSet<String>();

    static {
        hiddenNames.add("LOST.DIR");
        hiddenNames.add("Android");
    }

    /**
     * Directory being shown; replaced by setCurrentDirectory and used to resolve clicked names and
     * the returned result. It is an empty relative path until onCreate sets the start directory.
     */
    public File currentDir = new File("");
    /**
     * Start directory of this session, not necessarily the storage root; the back key walks up
     * only while currentDir differs from it.
     */
    protected File rootDir = new File("");

    public FileListAdapter adapter;

    private SortMode sortField;
    private SortDirection sortDirection;

    /**
     * Null when the intent has no extension list; SaveAsFile treats null as a free-form name with
     * no extension button. hasIncludedExtension lower-cases the file's extension before lookup, so
     * only lower-case entries here can match.
     */
    public HashSet<String> includedExtensions;

    /**
     * Number of folders descended since the start: folder clicks add one and goUp subtracts one,
     * never below zero. It is saved with the last directory so back navigation survives a restart.
     */
    private int dirStepsBack;
    /**
     * When true, countSelectableFiles counts every non-hidden folder; when false, only folders
     * with something selectable somewhere below them.
     */
    private boolean showAllDirectories;

    private TextView emptyView;

    /**
     * Set by every row click; file-selecting subclasses then ignore further clicks until setBusy
     * clears it.
     */
    private boolean busy;

    public final Comparator<FileListItem> nameComparator = new NameComparator(this);
    public final Comparator<FileListItem> sizeComparator = new SizeComparator(this);
    public final Comparator<FileListItem> dateComparator = new DateComparator(this);
    private static Handler handler;

    static {
        // Handler() binds to the looper of the thread that runs this static initializer, the first
        // thread to load the class.
        handler = new Handler();
    }

    // Static accessors used by the comparators and the file loading task
    public static int compareByName(AbstractFileListActivity obj, FileListItem a, FileListItem b) {
        return obj.compareEntriesByName(a, b);
    }

    public static boolean isAtStorageRoot(AbstractFileListActivity obj) {
        return obj.isAtStorageRootPath();
    }

    public static boolean isStorageRootPath(AbstractFileListActivity obj, String dir) {
        return obj.isRootPath(dir);
    }

    /**
     * Returns the same value it stored.
     */
    public static boolean setBusy(AbstractFileListActivity obj, boolean busy) {
        obj.busy = busy;
        return busy;
    }

    public static int compareBySize(AbstractFileListActivity obj, FileListItem a, FileListItem b) {
        return obj.compareEntriesBySize(a, b);
    }

    public static boolean showsAllDirectories(AbstractFileListActivity obj) {
        return obj.showAllDirectories;
    }

    public static int compareByDate(AbstractFileListActivity obj, FileListItem a, FileListItem b) {
        return obj.compareEntriesByDate(a, b);
    }

    public static String loadSortPreferences(AbstractFileListActivity obj) {
        return obj.loadSortPrefs();
    }

    public static SortMode getSortField(AbstractFileListActivity obj) {
        return obj.sortField;
    }

    public static SortDirection getSortDirection(AbstractFileListActivity obj) {
        return obj.sortDirection;
    }

    public static HashSet getHiddenNames() {
        return hiddenNames;
    }

    @Override
    public ListAdapter getListAdapter() {
        return getAdapter();
    }

    /**
     * An empty string blanks the empty-list view; subclasses return null so updateEmptyText leaves
     * the layout's own text alone.
     */
    protected CharSequence getEmptyText() {
        return "";
    }

    public int getIconResource() {
        return R.drawable.file;
    }

    public void showEmptyMessage() {
        if (emptyView != null) {
            emptyView.setText(getString(StringIds2.directory_empty));
        }
    }

    /**
     * Counts names not starting with a dot; if list() returns null for a missing or unreadable
     * directory, the count is zero.
     */
    public int countVisibleFiles(File dir) {
        final String entries[] = dir.list();
        if (entries == null) {
            return 0;
        }
        int count = 0;
        for (String entry : entries) {
            if (entry.charAt(0) != '.') {
                count++;
            }
        }
        return count;
    }

    /**
     * Counts entries a user could pick: non-hidden folders that pass the showAllDirectories rule,
     * plus files whose extension is in includedExtensions. Example with filter {pdf} and folders
     * filtered: a dir holding b.pdf and sub/ (containing only a.txt) counts 1.
     */
    public int countSelectableFiles(File dir) {
        final String entries[] = dir.list();
        if (entries == null) {
            return 0;
        }
        int count = 0;
        for (String entry : entries) {
            if (entry.charAt(0) == '.') {
                continue;
            }
            if (!entry.equals("") && new File(dir, entry).isDirectory()) {
                // Without showAllDirectories this recurses through the whole subtree of every
                // folder, so cost grows with the depth and size of the tree.
                if (showAllDirectories || (countSelectableFiles(new File(dir, entry)) > 0)) {
                    count++;
                }
            } else if (hasIncludedExtension(entry, includedExtensions)) {
                count++;
            }
        }
        return count;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before inflateLayout, because window features have to be requested before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        inflateLayout();

        View empty = findViewById(android.R.id.empty);
        if (empty instanceof TextView) {
            emptyView = (TextView) empty;
            updateEmptyText();
        }

        TextView title = (TextView) findViewById(ViewIds2.title_text);
        title.setSelected(true);

        if (getIntent().hasExtra("org.fennevel.INCLUDED_FILE_EXTENSIONS")) {
            final String extra[] = getIntent().getStringArrayExtra("org.fennevel.INCLUDED_FILE_EXTENSIONS");
            includedExtensions = new HashSet<String>();
            for (String ext : extra) {
                includedExtensions.add(ext);
            }
        }
        // Both values are set before setCurrentDirectory because that call starts loading at once.
        showAllDirectories = shouldShowAllDirectories();
        final String startDir = getStartDirectory();
        // rootDir is the start directory, so back navigation stops where the session began.
        rootDir = new File(startDir);
        setCurrentDirectory(startDir);
    }

    protected void updateEmptyText() {
        CharSequence emptyText = getEmptyText();
        if (emptyView != null && emptyText != null) {
            emptyView.setText(emptyText);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads when the activity returns from being stopped, so changes made to the folder
        // meanwhile appear.
        loadFiles(currentDir.getAbsolutePath());
    }

    private void loadFiles(String directory) {
        new FileListLoader(this).execute();
    }

    /**
     * Entering the storage root clears the list right away. The new path is then shown and saved
     * together with the current dirStepsBack.
     */
    private void changeDirectory(String absolutePath) {
        if (isRootPath(absolutePath)) {
            adapter.clear();
            updateEmptyText();
        }
        setCurrentDirectory(absolutePath);
        savePrefs(absolutePath);
    }

    private void setCurrentDirectory(String absolutePath) {
        setTitle(absolutePath);
        currentDir = new File(absolutePath);
        loadFiles(absolutePath);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Goes up only after at least one descent and while not at the start directory;
            // otherwise default back handling finishes the activity.
            if (dirStepsBack > 0 && !currentDir.equals(rootDir)) {
                goUp();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void savePrefs(String absolutePath) {
        Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        editor.putString("last_dir", absolutePath);
        editor.putInt("dir_steps_back", dirStepsBack);
        editor.commit();
    }

    /**
     * Restores dirStepsBack even when the saved path is rejected. The path is used only if it
     * still exists and its string starts with the storage root path.
     */
    private String loadLastDirectory() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        String lastDir = prefs.getString("last_dir", null);
        dirStepsBack = prefs.getInt("dir_steps_back", 0);
        if (lastDir != null && isUnderRoot(lastDir)) {
            return lastDir;
        }
        return null;
    }

    private void saveSortPrefs() {
        Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        editor.putInt("sort_field", sortField.ordinal());
        editor.putInt("sort_direction", sortDirection.ordinal());
        editor.commit();
    }

    private String loadSortPrefs() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        int sortField = prefs.getInt("sort_field", 0);
        // -1 marks "no saved direction", in which case the chosen field's own default order is
        // used.
        int sortDirection = prefs.getInt("sort_direction", -1);
        // Stored values are enum ordinals, so reordering SortMode or SortDirection changes what
        // saved prefs mean.
        this.sortField = SortMode.values()[sortField];
        if (sortDirection == -1) {
            this.sortDirection = this.sortField.sortOrder;
        } else {
            this.sortDirection = SortDirection.values()[sortDirection];
        }
        // Always returns null; the useful result is the side effect on sortField and
        // sortDirection.
        return null;
    }

    private void goUp() {
        if (dirStepsBack > 0) {
            --dirStepsBack;
        }
        // getParent returns null at the file system root; the counter is still decremented but the
        // directory stays.
        String absolutePath = currentDir.getParent();
        if (absolutePath != null) {
            changeDirectory(absolutePath);
        }
    }

    /**
     * A null extension never matches. The lookup is case-insensitive only when the set holds
     * lower-case entries, e.g. extension PDF is looked up as pdf.
     */
    public static boolean hasIncludedExtension(String filename, HashSet<String> includedExtensions) {
        final String extension = FileNameUtils.getExtension(filename);
        return extension == null ? false : includedExtensions.contains(extension.toLowerCase());
    }

    protected abstract void onFileSelected(String filename);

    private String getStartDirectory() {
        String dir = getIntent().getStringExtra("org.fennevel.EXTRA_DIRECTORY");
        // An empty extra is treated like a missing one.
        if (dir == null || dir.equals("")) {
            dir = loadLastDirectory();
            if (dir == null) {
                dir = getRootPath();
            }
        }
        return dir;
    }

    private boolean isAtStorageRootPath() {
        return isRootPath(currentDir.getAbsolutePath());
    }

    private boolean isRootPath(String dir) {
        // Exact string comparison of absolute paths, so a path with a trailing slash does not
        // count as the root.
        File rootDir = Environment.getExternalStorageDirectory();
        return (rootDir.getAbsolutePath().equals(dir));
    }

    private boolean isUnderRoot(String absolutePath) {
        // indexOf(...) == 0 is a prefix test on the path string.
        return new File(absolutePath).exists() && absolutePath.indexOf(getRootPath()) == 0;
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        handleItemClick(position, id);
    }

    protected void handleItemClick(int position, long id) {
        // Only subclasses whose isSelectingFiles is true honour busy; SaveAsFile reacts to every
        // click.
        if (isSelectingFiles() && busy) {
            return;
        }
        // Set before dispatch; this method never clears it, so SelectFile calls setBusy(false)
        // itself after a rejected file.
        busy = true;
        final FileListItem data = adapter.getItem(position);
        if (data instanceof ParentDirectoryItem) {
            goUp();
        } else if (data instanceof FolderEntry) {
            // Incremented before changeDirectory so the saved preferences record the new depth.
            dirStepsBack++;
            changeDirectory(resolvePath(data.name));
        } else {
            onFileSelected(data.name);
        }
    }

    public void selectFile(String name) {
        returnResult(currentDir.getAbsolutePath(), name);
    }

    /**
     * The directory extra comes from currentDir, not from path. The data URI is built from path
     * and name, and RESULT_OK is set before finish.
     */
    protected void returnResult(String path, String name) {
        final Intent intent = new Intent();
        intent.putExtra("org.fennevel.EXTRA_DIRECTORY", currentDir.getAbsolutePath());
        intent.putExtra("org.fennevel.EXTRA_FILENAME", name);
        // Built from the file, so characters such as '#', '%' or '?' in the name are escaped.
        Uri data = Uri.fromFile(new File(path, name));
        intent.setData(data);
        setResult(RESULT_OK, intent);
        finish();
    }

    protected String getRootPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    private String resolvePath(String name) {
        // Joins with "/", e.g. /mnt/sdcard plus Music gives /mnt/sdcard/Music.
        return currentDir.getAbsolutePath() + "/" + name;
    }

    protected abstract void inflateLayout();

    protected abstract boolean shouldShowAllDirectories();

    protected abstract boolean isSelectingFiles();

    public FileListAdapter getAdapter() {
        return adapter;
    }

    /**
     * Writes into the layout's title view because the window title bar is removed in onCreate.
     */
    @Override
    public void setTitle(CharSequence text) {
        ((TextView) findViewById(ViewIds2.title_text)).setText(text);
    }

    public void onSortAlphabeticallyClick(View button) {
        setSortField(SortMode.ALPHABETICALLY);
        sortWith(nameComparator);
    }

    public void onSortBySizeClick(View button) {
        setSortField(SortMode.SIZE);
        sortWith(sizeComparator);
    }

    public void onSortByDateClick(View button) {
        setSortField(SortMode.DATE);
        sortWith(dateComparator);
    }

    private void sortWith(Comparator<FileListItem> comparator) {
        if (adapter == null) {
            return;
        }
        adapter.sort(comparator);
        adapter.notifyDataSetChanged();
    }

    /**
     * Picking the current field again flips the direction; picking a new field starts from that
     * field's sortOrder. Either way the choice is saved at once.
     */
    private void setSortField(SortMode selectedField) {
        if (sortField == selectedField) {
            sortDirection = sortDirection == SortDirection.DESCENDING ? SortDirection.ASCENDING : SortDirection.DESCENDING;
        } else {
            sortDirection = selectedField.sortOrder;
        }
        sortField = selectedField;
        saveSortPrefs();
    }

    /**
     * Files come before folders; each group is ordered by ComponentSwitch.compareStrings on the
     * name.
     */
    private int compareEntriesByName(FileListItem a, FileListItem b) {
        if (FileListItem.isFolder(a)) {
            if (FileListItem.isFolder(b)) {
                return ComponentSwitch.compareStrings(a.name, b.name);
            }
            return 1;
        }
        if (FileListItem.isFolder(b)) {
            return -1;
        }
        return ComponentSwitch.compareStrings(a.name, b.name);
    }

    /**
     * Folders come before files. Folders are ordered by item count, e.g. 3 items vs 5 gives -2,
     * and files by byte size.
     */
    private int compareEntriesBySize(FileListItem a, FileListItem b) {
        if (a instanceof FolderEntry) {
            if (b instanceof FolderEntry) {
                return ((FolderEntry) a).itemCount - ((FolderEntry) b).itemCount;
            }
            if (b instanceof FileItem) {
                return -1;
            }
        } else if (a instanceof FileItem) {
            if (b instanceof FileItem) {
                // Files of equal size compare as equal, so the sort keeps their order.
                return Long.compare(((FileItem) a).size, ((FileItem) b).size);
            }
            if (b instanceof FolderEntry) {
                return 1;
            }
        }
        // Mixed or unknown entry types fall back to comparing names
        return ComponentSwitch.compareStrings(a.name, b.name);
    }

    private int compareEntriesByDate(FileListItem a, FileListItem b) {
        // Delegates wholly to the modified values' own compareTo, with no folder/file grouping.
        return a.modified.compareTo(b.modified);
    }

}
