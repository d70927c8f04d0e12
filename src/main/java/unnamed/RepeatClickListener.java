/*
 * Preference click handler that fills the preference's own intent with the current repeat span in
 * milliseconds, a prefix string and a default title, then starts it for a result with request code
 * 5.
 */
package unnamed;

import android.preference.Preference;

import org.fennevel.taskbomb.R;
import org.fennevel.taskbomb.activities.EditScheduleItem;

public class RepeatClickListener implements Preference.OnPreferenceClickListener {

	final EditScheduleItem item;
	
	public RepeatClickListener(EditScheduleItem item) {
		this.item = item;
	}
	
	public boolean onPreferenceClick(Preference preference) {
		// The same intent object is reused on every click, so these extras overwrite earlier
		// values under the same keys.
		preference.getIntent().putExtra("time", EditScheduleItem.getRepeatPreference(item).getValue().totalMillisInt());
		preference.getIntent().putExtra("prefix", item.getString(R.string.repeat_prefix));
		preference.getIntent().putExtra("defaultString", item.getString(R.string.default_repeat_title));
		item.startActivityForResult(preference.getIntent(), 5);
		return true;
	}
}
