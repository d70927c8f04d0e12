/*
 * Preference click handler that passes a fixed store URL to ComponentSwitch.openUrl, using the
 * import/export screen as context, then reports the click as handled.
 */
package unnamed;

import android.preference.Preference;

import org.fennevel.taskbomb.activities.io.ImportExport;

/** Opens the market app to the Pro page. */
public class ProUpgradeClickListener implements Preference.OnPreferenceClickListener {

	final ImportExport activity;
	
	public ProUpgradeClickListener(ImportExport activity) {
		this.activity = activity;
	}
	
	public boolean onPreferenceClick(Preference preference) {
		String url = "market://details?id=org.fennevel.taskbomb.pro";
		ComponentSwitch.openUrl(activity, url);
		return true;
	}

}
