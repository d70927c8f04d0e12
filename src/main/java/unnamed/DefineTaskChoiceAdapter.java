/*
 * Turns an array of DefineTaskChoice items into two-line dialog rows, each showing the choice's
 * title above its subtitle. Because the item id is just the row position, a clicked index points
 * back into the same array the click listener reads.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import org.fennevel.taskbomb.R;
import org.fennevel.taskbomb.activities.DefineTask;

public class DefineTaskChoiceAdapter extends ArrayAdapter<DefineTaskChoice> {

	final DefineTask task;
	
	public DefineTaskChoiceAdapter(DefineTask task, Context context, DefineTaskChoice[] choices) {
		super(context, R.layout.simple_dialog_item_2, choices);
		this.task = task;
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		packageManager = context.getPackageManager();
	}

	private final LayoutInflater inflater;
	private final PackageManager packageManager;

	@Override
	public long getItemId(int position) { return position; }
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is and only a null convertView is inflated; both texts
		// are overwritten below, so nothing from an earlier row remains.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.simple_dialog_item_2, null);
		}

		DefineTaskChoice choice = getItem(position);

		TextView text1 = (TextView) convertView.findViewById(R.id.text1);
		TextView secondary = (TextView) convertView.findViewById(R.id.secondary);

		text1.setText(choice.title);
		secondary.setText(choice.subtitle);
		return convertView;
	}
}
