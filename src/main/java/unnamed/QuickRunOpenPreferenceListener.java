/*
 * Starts whatever Intent the clicked preference carries, for a result under request code 5, and
 * reports the click as handled.
 */
package unnamed;

import android.preference.Preference;

import org.fennevel.taskbomb.activities.QuickRun;

public class QuickRunOpenPreferenceListener implements Preference.OnPreferenceClickListener {
	final QuickRun run;

	public QuickRunOpenPreferenceListener(QuickRun run) {
		this.run = run;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		run.startActivityForResult(preference.getIntent(),
				5);
		return true;
	}
}
