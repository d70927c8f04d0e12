/*
 * Opens the editor attached to the duration preference for a result under request code 13. It
 * hands over the current duration in milliseconds plus a prefix string and a default title string.
 */
package unnamed;

import android.preference.Preference;

import org.fennevel.taskbomb.R;
import org.fennevel.taskbomb.activities.QuickRun;

public class DurationPreferenceClickListener implements Preference.OnPreferenceClickListener {
	final QuickRun run;

	public DurationPreferenceClickListener(QuickRun run) {
		this.run = run;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		// The extras go onto the preference's own Intent, so each click overwrites the earlier
		// values.
		preference.getIntent().putExtra(
				"time",
				QuickRun.getDurationPreference(
						run).getValue().totalMillisInt());
		preference.getIntent().putExtra("prefix",
				run.getString(R.string.duration_prefix));
		preference.getIntent().putExtra("defaultString",
				run.getString(R.string.default_duration_title));
		// Request code 13 differs from the delay editor's 8, so the two results can be told apart.
		run.startActivityForResult(preference.getIntent(),
				13);
		return true;
	}
}
