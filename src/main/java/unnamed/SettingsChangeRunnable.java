/*
 * Applies one preference change. It picks a branch by comparing the preference's identity with
 * three preferences obtained from SettingsActivity. It can switch GettingStarted on or off,
 * refresh the default snooze summary, or store the dont_wake_screen flag, and it ignores any other
 * preference.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import org.fennevel.taskbomb.activities.GettingStarted;
import org.fennevel.taskbomb.activities.SettingsActivity;

public class SettingsChangeRunnable implements Runnable {
	final SettingsActivity activity;
	final Preference preference;
	final Object value;

	public SettingsChangeRunnable(SettingsActivity activity,
			Preference preference, Object value) {
		this.activity = activity;
		this.preference = preference;
		this.value = value;
	}

	@Override
	public void run() {
		if (preference == SettingsActivity.getGettingStartedPref(activity)) {
			Boolean b = (Boolean) value;
			// The value is inverted: a checked value of true stores switched-off as false.
			GettingStarted.setGettingStartedSwitchedOff(activity,
					SettingsActivity.getPrefs(activity), !b);
		} else if (preference == SettingsActivity
				.getDefaultSnoozePref(activity)) {
			ListPreference defaultSnoozePref = (ListPreference) preference;

			String key = (String) value;
			// The chosen value's position is looked up so the summary shows its readable entry
			// rather than the raw stored value.
			int index = defaultSnoozePref.findIndexOfValue(key);
			preference.setSummary(defaultSnoozePref.getEntries()[index]);

		} else if (preference == SettingsActivity
				.getDontWakeScreenPref(activity)) {
			SharedPreferences.Editor editor = SettingsActivity
					.getPrefs(activity).edit();
			editor.putBoolean("dont_wake_screen", (Boolean) value);
			// commit writes the flag synchronously.
			editor.commit();
		}
	}
}
