/*
 * Array adapter for the items of one schedule, each row wrapping a ScheduleItem. getView binds the
 * name, time title, icon and repeat text, plus an ON/OFF indicator; clicking the indicator flips
 * the item and restyles it through styleIndicator. onItemClick opens an editor chosen by the
 * schedule's type. dispatchAction defers to the screen's ConfirmDialog, and openEditorFor lets
 * outside code start the item editor. getItemId returns the database row id instead of the
 * position.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import org.fennevel.taskbomb.R;
import org.fennevel.taskbomb.activities.DefineTask;
import org.fennevel.taskbomb.activities.EditSchedule;
import org.fennevel.taskbomb.activities.EditScheduleItem;
import org.fennevel.taskbomb.activities.EditScheduleItems;

/**
 * Provides data and opens appropriate events for the schedule items data list.
 *
 */
public class ScheduleItemsAdapter extends ArrayAdapter<ActionRowItem> {

	final EditScheduleItems items;
	
	public void onItemClick(int index) {
		ActionRowItem row = getItem(index);
		Intent intent = null;
		
		ScheduleItem scheduleItem = (ScheduleItem)row.item;
		// Type 3 opens the schedule editor and type 4 the task definition screen; both get the
		// schedule id and request code 1.
		int type = scheduleItem.schedule.getType();
		
		switch(type) {
		case 3:
			intent = new Intent(items, EditSchedule.class);
			break;
		case 4:
			intent = new Intent(items, DefineTask.class);
			break;
		}
		
		intent.putExtra("id", scheduleItem.schedule.id);
		items.startActivityForResult(intent, 1);
	}
	
	public View getView(final int pos, View convertView, ViewGroup parent) {
		if(convertView == null) {
			LayoutInflater inflater = (LayoutInflater)items.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.schedule_item, null);
		}
		
		ActionRowItem row = getItem(pos);
		final ScheduleItem data = (ScheduleItem)row.item;
		TextView nameText = (TextView)convertView.findViewById(R.id.name);
		TextView timeText = (TextView)convertView.findViewById(R.id.time);
		TextView indicatorText = (TextView)convertView.findViewById(R.id.enabled_indicator);
		styleIndicator(indicatorText, data);
		// A new listener is attached on every bind, so a recycled row's indicator always acts on
		// the item now shown.
		indicatorText.setOnClickListener(new EnabledToggleListener(this, data, indicatorText));
		ImageView iconView = (ImageView)convertView.findViewById(R.id.icon);
		Drawable icon = row.getIcon(items);
		iconView.setImageDrawable(icon);
		nameText.setText(data.schedule.name);
		String time = row.getTitle(items);
		timeText.setText(time + " ");
		TextView repeatText = (TextView)convertView.findViewById(R.id.repeat);
		// A zero repeat span hides the repeat line. Otherwise the line shows the localized prefix
		// plus the span's text and is set VISIBLE again, since a recycled row may have been
		// hidden.
		if(data.duration.isZeroSpan()) {
			repeatText.setVisibility(View.GONE);
		} else {
			repeatText.setText(items.getString(R.string.Repeats_every) + " " + data.duration.toString());
			repeatText.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	void styleIndicator(TextView indicator, ScheduleItem data) {
		// Further style the indicator.
		indicator.setText(data.enabled ? R.string.ON : R.string.OFF);
		// ARGB colours: opaque green when enabled, opaque red when disabled, matching the green or
		// red selector background.
		indicator.setTextColor(data.enabled ? 0xFF009900 : 0xFFCC0000);
		indicator.setBackgroundResource(data.enabled ? R.drawable.green_selector : R.drawable.red_selector);
	}

	public void dispatchAction(int position, long id) {
		ConfirmDialog dialog = EditScheduleItems.getDialogHelper(items);
		dialog.show(items, position, id, 0L);
	}
	
	/**
	 * The id is not used.
	 */
	private void openEditor(int position, long id) {
		Intent intent = new Intent(items, EditScheduleItem.class);
		ActionRowItem row = getItem(position);
		// The schedule id comes from the screen's action stub, not from the row; the row's item is
		// sent whole as an extra.
		intent.putExtra("schedule_id", EditScheduleItems.getActionStub(items).id);
		intent.putExtra("schedule_item", row.item);
		items.startActivityForResult(intent, 1);
	}
	
	@Override
	public long getItemId(int index) {
		ActionRowItem row = getItem(index);
		ScheduleItem scheduleItem = (ScheduleItem)row.item;
		return scheduleItem.rowId;
	}
	
	public ScheduleItemsAdapter(EditScheduleItems items, Context context, int textViewResourceId) {
		super(context, textViewResourceId);
		this.items = items;
	}

	public static void openEditorFor(ScheduleItemsAdapter scheduleItemsAdapter, int position,
			long id) {
		// Static entry point so code outside the class can reach the private openEditor.
		scheduleItemsAdapter.openEditor(position, id);
	}


}
