package unnamed;

import android.content.ContentUris;
import android.content.ContentValues;
import android.view.View;
import android.widget.TextView;

/** Toggles the enabled indicator on the schedule item in the list when clicked. */
class EnabledToggleListener implements View.OnClickListener {

	final ScheduleItemsAdapter adapter;
	final ScheduleItem item;
	final TextView indicator;
	
	EnabledToggleListener(ScheduleItemsAdapter adapter, ScheduleItem item, TextView indicator) {
		this.adapter = adapter;
		this.item = item;
		this.indicator = indicator;
	}
	
	/**
	 * Updates the in-memory item and the indicator first, then stores 1 or 0 in the database.
	 */
	public void onClick(View v) {
		// Flip the enabled state.
		item.enabled = !item.enabled;
		
		// Update the styling on the indicator TextView.
		adapter.styleIndicator(indicator, item);
		
		// Update the database.
		ContentValues values = new ContentValues();
		values.put("enabled", item.enabled ? 1 : 0);
		adapter.items.getContentResolver().update(ContentUris.withAppendedId(ScheduleItemsContract.contentUri, item.rowId), values, null, null);
	}

}
