/*
 * Preference click handler that puts the stop-time preference's current offset in milliseconds and
 * its anchor into the preference's intent, then starts it for a result with request code 6.
 */
package unnamed;

import android.preference.Preference;

import org.fennevel.taskbomb.activities.EditScheduleItem;

public class TimeClickListener implements Preference.OnPreferenceClickListener {
	
	final EditScheduleItem item;

	public TimeClickListener(EditScheduleItem item) {
		this.item = item;
	}

	public boolean onPreferenceClick(Preference preference) {
		AnchoredOffset time = (AnchoredOffset)EditScheduleItem.getStopTimePreference(item).getValue();
		preference.getIntent().putExtra("time",  time.totalMillisInt());
		preference.getIntent().putExtra("anchor", time.anchor);
		item.startActivityForResult(preference.getIntent(), 6);
		return true;
	}

}
