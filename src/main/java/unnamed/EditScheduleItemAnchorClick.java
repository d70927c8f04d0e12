/*
 * Starts the preference's intent seeded from the item's start time, which is read as an
 * AnchoredOffset.
 */
package unnamed;

import android.preference.Preference;

import org.fennevel.taskbomb.activities.EditScheduleItem;

public class EditScheduleItemAnchorClick implements Preference.OnPreferenceClickListener {

	final EditScheduleItem item;
	public EditScheduleItemAnchorClick(EditScheduleItem item) {
		super();
		this.item = item;
	}

	@Override
	public boolean onPreferenceClick(Preference pref) {
		// This cast requires the start-time value to be an AnchoredOffset. Its millisecond total
		// and its anchor travel as separate extras, and the result returns under request code 4.
		AnchoredOffset offset = (AnchoredOffset)EditScheduleItem.getStartTimePreference(item).getValue();
		pref.getIntent().putExtra("time", offset.totalMillisInt());
		pref.getIntent().putExtra("anchor", offset.anchor);
		item.startActivityForResult(pref.getIntent(), 4);
		return true;
	}
}
