/*
 * Array adapter for the schedule list. Each row shows the wrapped item's toString as its name and
 * a label from PackListItem.getLabel. getItemId returns the schedule's database id, so click
 * handlers receive that id instead of the position.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import org.fennevel.taskbomb.R;
import org.fennevel.taskbomb.activities.base.FindSchedule;

/**
 * Provides schedule data to the schedule list.
 */
public class ScheduleListAdapter extends ArrayAdapter<PackListItem> {

	final FindSchedule activity;

	public View getView(int pos, View convertView, ViewGroup parent) {
		View itemView = convertView;
		if(itemView == null) {
			LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflated only when no recycled view is supplied; both text fields are rebound on
			// every call.
			itemView = inflater.inflate(R.layout.schedule_list_item, null);
		}
		PackListItem item = getItem(pos);
		TextView nameView = (TextView)itemView.findViewById(R.id.schedule_name);
		TextView tasksView = (TextView)itemView.findViewById(R.id.num_tasks);
		nameView.setText(item.item.toString());
		tasksView.setText(item.getLabel(activity));
		return itemView;
	}
	
	@Override
	public long getItemId(int index) {
		PackListItem row = getItem(index);
		// Assumes every row wraps a Schedule; any other item type would fail this cast.
		Schedule schedule = (Schedule)row.item;
		return schedule.id;
	}

	public ScheduleListAdapter(FindSchedule activity, Context context, int textViewResourceId) {
		super(context, textViewResourceId);
		this.activity = activity;
	}

}
