/*
 * Preference click handler that starts the import-from-file screen from the import/export screen
 * with a plain explicit intent, and returns true so the click counts as handled.
 */
package unnamed;

import android.content.Intent;
import android.preference.Preference;

import org.fennevel.taskbomb.activities.io.ImportExport;
import org.fennevel.taskbomb.activities.io.ImportFromFile;

/** Activates the activity for importing a schedule file. */
public class ImportFileClickListener implements Preference.OnPreferenceClickListener {

	final ImportExport activity;
	
	public ImportFileClickListener(ImportExport activity) {
		this.activity = activity;
	}
	
	public boolean onPreferenceClick(Preference preference) {
		Intent intent = new Intent(activity, ImportFromFile.class);
		activity.startActivity(intent);
		return true;
	}

}
