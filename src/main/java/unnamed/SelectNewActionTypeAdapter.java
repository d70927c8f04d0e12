/*
 * Shows a fixed two-entry menu for creating a new action and launches the matching editor when an
 * entry is tapped. Each row takes its text and left icon from SelectNewActionType's label and icon
 * arrays at the same index. getCount holds the list at two rows no matter how many labels the
 * constructor receives.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import org.fennevel.taskbomb.R;
import org.fennevel.taskbomb.activities.DefineTask;
import org.fennevel.taskbomb.activities.EditSchedule;
import org.fennevel.taskbomb.activities.SelectNewActionType;

public class SelectNewActionTypeAdapter extends ArrayAdapter<String> implements AdapterView.OnItemClickListener {
	final SelectNewActionType activity;

	public SelectNewActionTypeAdapter(SelectNewActionType activity_,
			Context context, int resource, int textViewResourceId,
			String[] labels) {
		super(context, resource, textViewResourceId, labels);
		activity = activity_;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent;
		// Position 0 starts DefineTask under request code 69, and position 1 starts EditSchedule
		// under 59. Any other position starts nothing.
		switch (position) {
		case 0:
			intent = new Intent(activity, DefineTask.class);
			activity.startActivityForResult(intent,
					69);
			break;
		case 1:
			intent = new Intent(activity, EditSchedule.class);
			activity.startActivityForResult(intent,
					59);
			break;
		}
	}

	@Override
	public int getCount() {
		// Fixed at two to match the two positions handled in onItemClick. The label and icon
		// arrays must therefore each hold at least two entries.
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater)activity.getSystemService( Activity.LAYOUT_INFLATER_SERVICE );
			convertView = inflater.inflate( R.layout.activity_list_item_2,null );
		}
		TextView text = (TextView)convertView.findViewById(android.R.id.text1);
		text.setText(SelectNewActionType.getLabels(activity)[position]);
		// The icon goes in the left compound drawable slot; passing null for the other three
		// leaves them empty.
		text.setCompoundDrawablesWithIntrinsicBounds(SelectNewActionType.getIcons(activity)[position],null,null,null);
		
		return convertView;
	}
	
}
