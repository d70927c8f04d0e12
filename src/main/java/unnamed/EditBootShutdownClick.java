/*
 * When the preference is clicked, launches its intent for a result under request code 49 and
 * returns true so the click counts as handled.
 */
package unnamed;

import android.preference.Preference;

import org.fennevel.taskbomb.activities.EditBootShutdownAction;

public class EditBootShutdownClick implements Preference.OnPreferenceClickListener {

	final EditBootShutdownAction action;
	public EditBootShutdownClick(EditBootShutdownAction action) {
		super();
		this.action = action;
	}

	@Override
	public boolean onPreferenceClick(Preference pref) {
		action.startActivityForResult(pref.getIntent(), 49);
		return true;
	}
}
