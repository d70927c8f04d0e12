/*
 * Starts the preference's intent for a result under request code 3, passing the item's schedule id
 * in the "excluded_action_id" extra.
 */
package unnamed;

import android.preference.Preference;

import org.fennevel.taskbomb.activities.EditScheduleItem;

public class EditScheduleItemExcludeClick implements Preference.OnPreferenceClickListener {

	final EditScheduleItem item;
	public EditScheduleItemExcludeClick(EditScheduleItem edit) {
		super();
		this.item = edit;
	}

	@Override
	public boolean onPreferenceClick(Preference pref) {
		pref.getIntent().putExtra("excluded_action_id", EditScheduleItem.getScheduleId(item));
		item.startActivityForResult(pref.getIntent(), 3);
		return true;
	}
}
