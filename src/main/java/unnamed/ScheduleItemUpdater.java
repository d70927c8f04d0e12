/*
 * Writes a changed schedule-item setting through the content provider. run compares its preference
 * with the edit screen's preferences by identity. The enabled toggle sends an enable or disable
 * notice and updates the enabled column. The action preference inserts a new row when the item id
 * is -1 and stores the new id, otherwise it updates action_id. Start, stop and repeat update their
 * offset, anchor or repeat columns. After any change other than the enabled toggle, a disabled
 * item is switched on through its own change listener.
 */
package unnamed;

import android.content.ContentUris;
import android.content.ContentValues;
import android.net.Uri;
import android.preference.Preference;

import org.fennevel.taskbomb.activities.EditScheduleItem;

/** Updates a task within a schedule when one of its properties have changed. */
public class ScheduleItemUpdater implements Runnable {

	final EditScheduleItem item;
	final Preference preference;
	
	public ScheduleItemUpdater(EditScheduleItem item, Preference preference) {
		this.item = item;
		this.preference = preference;
	}

	public void run() {
		ContentValues values = new ContentValues();
		
		// Check if enabled/disabled.
		if(preference == EditScheduleItem.getEnabledPreference(item)) {
			if(EditScheduleItem.getEnabledPreference(item).isChecked()) {
				EditScheduleItem.notifyActionEnabled(item);
			} else {
				EditScheduleItem.notifyActionDisabled(item);
			}
			values.put("enabled", EditScheduleItem.getEnabledPreference(item).isChecked());
			item.getContentResolver().update(ContentUris.withAppendedId(
					ScheduleItemsContract.contentUri, EditScheduleItem.getScheduleItemId(item)), values, null, null);
		} else {
			// Otherwise some other property has been set.
			if(preference == EditScheduleItem.getActionPreference(item)) {
				// An id of -1 means no row exists yet, so choosing an action is what creates the
				// item; the id parsed from the returned URI is stored so later changes update that
				// row.
				if(EditScheduleItem.getScheduleItemId(item) == -1) {
					values.put("schedule_id", EditScheduleItem.getScheduleId(item));
					values.put("action_id", ((Action)EditScheduleItem.getActionPreference(item).getValue()).id);
					Uri uri = item.getContentResolver().insert(ScheduleItemsContract.contentUri, values);
					EditScheduleItem.setScheduleItemId(item, ContentUris.parseId(uri));
				} else {
					// A null action on an existing row is skipped, which leaves the stored
					// action_id unchanged.
					if(EditScheduleItem.getActionPreference(item).getValue() != null) {
						values.put("action_id", ((Action)EditScheduleItem.getActionPreference(item).getValue()).id);
						item.getContentResolver().update(ContentUris.withAppendedId(
								ScheduleItemsContract.contentUri, EditScheduleItem.getScheduleItemId(item)), values, null, null);
					}
				}
			} else if(this.preference == EditScheduleItem.getStartTimePreference(item)) {
				AnchoredOffset time = (AnchoredOffset)EditScheduleItem.getStartTimePreference(item).getValue();
				// Offsets are stored as int milliseconds from totalMillisInt, next to the anchor
				// they count from.
				values.put("start_offset", time.totalMillisInt());
				values.put("start_anchor", time.anchor);
				item.getContentResolver().update(ContentUris.withAppendedId(
						ScheduleItemsContract.contentUri, EditScheduleItem.getScheduleItemId(item)), values, null, null);
			} else if(this.preference == EditScheduleItem.getStopTimePreference(item)) {
				AnchoredOffset time = (AnchoredOffset)EditScheduleItem.getStopTimePreference(item).getValue();
				values.put("stop_offset", EditScheduleItem.getStopTimePreference(item).getValue().totalMillisInt());
				values.put("stop_anchor", ((AnchoredOffset)EditScheduleItem.getStopTimePreference(item).getValue()).anchor);
				item.getContentResolver().update(ContentUris.withAppendedId(
						ScheduleItemsContract.contentUri, EditScheduleItem.getScheduleItemId(item)), values, null, null);
			} else if(this.preference == EditScheduleItem.getRepeatPreference(item)){
				values.put("repeat", EditScheduleItem.getRepeatPreference(item).getValue().totalMillisInt());
				item.getContentResolver().update(ContentUris.withAppendedId(
						ScheduleItemsContract.contentUri, EditScheduleItem.getScheduleItemId(item)), values, null, null);
			}
			
			// Once we have set any other property, enable the action for real.
			if(!EditScheduleItem.getEnabledPreference(item).isChecked()) {
				// setChecked alone does not call the change listener, so it is called by hand to
				// run the same enabled-path handling as a user toggle.
				EditScheduleItem.getEnabledPreference(item).setChecked(true);
				EditScheduleItem.getEnabledPreference(item).getOnPreferenceChangeListener().onPreferenceChange(EditScheduleItem.getEnabledPreference(item), true);
			}
		}
	}
	
}
