/*
 * Lists child actions for ViewChildActions in schedulable_action rows. Each row shows an
 * AlarmListItem's icon, the name of the item behind its action and a title text. Row ids come from
 * that same underlying item, and hasStableIds tells the list they stay tied to their items.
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
import org.fennevel.taskbomb.activities.ViewChildActions;

public class ViewChildActionsAdapter extends ArrayAdapter<AlarmListItem> {
	final ViewChildActions activity;

	public ViewChildActionsAdapter(ViewChildActions actions, Context context) {
		super(context, R.layout.schedulable_action);
		this.activity = actions;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (v == null) {
			// The inflater comes from the adapter's own context rather than from the activity
			// field.
			LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			v = inflater.inflate(R.layout.schedulable_action, null);
		}
		AlarmListItem item = this.getItem(position);
		// Binding happens only for a non-null item.
		if (item != null) {
			ImageView icon = (ImageView) v.findViewById(R.id.icon);
			icon.setImageDrawable(item.getIcon(this.activity));
			TextView name = (TextView) v.findViewById(R.id.name);
			TextView message = (TextView) v.findViewById(R.id.time);
			name.setText(item.getAction().getItem().name);
			message.setText(item.getTitle(this.activity));
		}
		return v;
	}

	@Override
	public long getItemId(int index) {
		// The id is the item reached through getAction().getItem(), the same one whose name the
		// row shows.
		return this.getItem(index).getAction().getItem().id;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}
}
