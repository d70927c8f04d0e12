/*
 * Shows a typed name as the preference summary and passes only real renames on to the activity.
 */
package unnamed;

import android.preference.Preference;

import org.fennevel.taskbomb.activities.DefineTask;

public class DefineTaskNameChange implements Preference.OnPreferenceChangeListener {

	final DefineTask activity;
	
	public DefineTaskNameChange(DefineTask activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceChange(Preference pref, Object value) {
		String newName = (String) value;
		pref.setSummary(newName);
		// A null name, or one equal to the stored text, is accepted at once without calling the
		// activity, although the summary has already been set.
		if (newName == null || newName.equals(DefineTask.getNamePreference(activity).getText())) return true;
		return activity.onPreferenceChange(pref, value);
	}
}
