/*
 * Opens the duration picker for an EditBootShutdownAction screen, passing its current duration, a
 * prefix string and a default title as extras.
 */
package unnamed;

import android.preference.Preference;

import org.fennevel.taskbomb.R;
import org.fennevel.taskbomb.activities.EditBootShutdownAction;

public class EditBootShutdownDurationClick implements Preference.OnPreferenceClickListener {

	final EditBootShutdownAction action;
	public EditBootShutdownDurationClick(EditBootShutdownAction action) {
		super();
		this.action = action;
	}

	@Override
	public boolean onPreferenceClick(Preference pref) {
		// The duration is passed in milliseconds, as an int, under the "time" extra the picker reads.
		pref.getIntent().putExtra("time", EditBootShutdownAction.durationPrefOf(action).getValue().totalMillisInt());
		pref.getIntent().putExtra("prefix", action.getString(R.string.duration_prefix));
		pref.getIntent().putExtra("defaultString", action.getString(R.string.default_duration_title));
		// The picked duration returns to the activity under request code 5. The extras are written
		// onto the preference's stored intent and refreshed on every click.
		action.startActivityForResult(pref.getIntent(), 5);
		return true;
	}
}
