/*
 * Renders task rows for FindTaskToSelect in the same layout as the edit list. The wrapped Task
 * gives the name, and the TaskListItem gives the description label and icon. The row id is the
 * Task's id, so a selection maps back to that Task.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import org.fennevel.taskbomb.R;
import org.fennevel.taskbomb.activities.FindTaskToSelect;

public class TaskSelectListAdapter extends ArrayAdapter<TaskListItem> {

	final FindTaskToSelect activity;
	
	public TaskSelectListAdapter( FindTaskToSelect activity_, Context context, int resource ) {
		super(context, resource);
		activity = activity_;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only when none is recycled; reused rows have all three fields rebound.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater)activity.getSystemService( Activity.LAYOUT_INFLATER_SERVICE );
			convertView = inflater.inflate( R.layout.task_definition_list_item, null); 
		}
		ImageView icon = (ImageView)convertView.findViewById(R.id.icon);
		TextView nameText = (TextView)convertView.findViewById(R.id.name);
		TaskListItem item = getItem(position);
		// The cast requires every item to wrap a Task, or binding throws a ClassCastException.
		nameText.setText(((Task)item.item).name);
		TextView descriptionText = (TextView)convertView.findViewById(R.id.description);
		descriptionText.setText(item.getLabel(activity));
		icon.setImageDrawable(item.getIcon(activity));
		return convertView;
	}
	
	@Override
	public long getItemId( int position ) {
		TaskListItem i = getItem(position);
		// Same cast, so the row id is the wrapped Task's id.
		return ((Task)i.item).id;
	}
}
