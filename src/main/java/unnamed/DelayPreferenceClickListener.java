/*
 * Opens the editor attached to the delay preference for a result under request code 8. It hands
 * over the current delay in milliseconds plus a prefix string and a default title string.
 */
package unnamed;

import android.preference.Preference;

import org.fennevel.taskbomb.R;
import org.fennevel.taskbomb.activities.QuickRun;

public class DelayPreferenceClickListener implements Preference.OnPreferenceClickListener {
	final QuickRun run;

	public DelayPreferenceClickListener(QuickRun run) {
		this.run = run;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		// The extras go onto the preference's own Intent, so each click overwrites the values left
		// by the previous one.
		preference.getIntent().putExtra("time",
				QuickRun.getDelayPreference(run).getValue().totalMillisInt());
		preference.getIntent().putExtra("prefix",
				run.getString(R.string.delay_prefix));
		preference.getIntent().putExtra("defaultString",
				run.getString(R.string.default_delay_title));
		run.startActivityForResult(preference.getIntent(),
				8);
		// Returning true marks the click as handled.
		return true;
	}
}
