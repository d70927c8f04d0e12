/*
 * Preference click handler that launches the ListSamples screen with a plain explicit intent and
 * returns true, so the preference does no further handling of the click.
 */
package unnamed;

import android.content.Intent;
import android.preference.Preference;

import org.fennevel.taskbomb.activities.io.ImportExport;
import org.fennevel.taskbomb.activities.io.ListSamples;

/** Activates the activity for displaying/importing sample schedule files. */
public class ListSamplesClickListener implements Preference.OnPreferenceClickListener {

	final ImportExport activity;
	
	public ListSamplesClickListener(ImportExport activity) {
		this.activity = activity;
	}
	
	public boolean onPreferenceClick(Preference preference) {
		Intent intent = new Intent(activity, ListSamples.class);
		activity.startActivity(intent);
		return true;
	}

}
