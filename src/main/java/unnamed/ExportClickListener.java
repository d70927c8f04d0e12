/*
 * Preference click handler that opens the export-to-file screen with a default export name built
 * from the current date.
 */
package unnamed;

import android.content.Intent;
import android.preference.Preference;

import java.util.Calendar;

import org.fennevel.taskbomb.activities.io.ExportToFile;
import org.fennevel.taskbomb.activities.io.ImportExport;

public class ExportClickListener implements Preference.OnPreferenceClickListener {

	final ImportExport activity;
	
	public ExportClickListener(ImportExport activity) {
		this.activity = activity;
	}

	public boolean onPreferenceClick(Preference preference) {
		Intent intent = new Intent(activity, ExportToFile.class);
		Calendar now = Calendar.getInstance();
		// Calendar.MONTH counts from zero, so 1 is added: month index 2 on day 5 gives "3_5_"
		// followed by the year.
		String timestamp = (now.get(Calendar.MONTH) + 1) + "_" + now.get(Calendar.DATE) + "_" + now.get(Calendar.YEAR);
		intent.putExtra("org.fennevel.EXTRA_NAME", "TaskBomb_" + timestamp);
		activity.startActivity(intent);
		// Returning true marks the click as handled.
		return true;
	}
	
	
}
