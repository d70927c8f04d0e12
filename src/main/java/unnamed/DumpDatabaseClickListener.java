/*
 * Preference click handler that shares the activity's export data as plain text through a system
 * chooser and reports the click as handled.
 */
package unnamed;

import android.content.Intent;
import android.preference.Preference;

import org.fennevel.taskbomb.activities.io.ImportExport;

/** Sends a dump of the database as plain text through a chooser. */
public class DumpDatabaseClickListener implements Preference.OnPreferenceClickListener {

	final ImportExport activity;
	
	public DumpDatabaseClickListener(ImportExport activity) {
		this.activity = activity;
	}
	
	public boolean onPreferenceClick(Preference preference) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, activity.getExportData());
		activity.startActivity(Intent.createChooser(intent, null));
		// Returning true marks the click as consumed.
		return true;
	}

}
