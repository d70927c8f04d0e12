/*
 * Backs a list of selectable actions. Each row is a recycled view filled with an ItemDisplay's
 * schedule name, label and icon, and the row id is the schedule id. openAction looks up the item
 * at a position and picks an editor activity from the schedule's type. It then starts that
 * activity for a result, passing the id as the "id" extra.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import org.fennevel.taskbomb.R;
import org.fennevel.taskbomb.activities.DefineTask;
import org.fennevel.taskbomb.activities.EditSchedule;
import org.fennevel.taskbomb.activities.FindActionToSelect;

public class ActionToSelectAdapter extends ArrayAdapter<ItemDisplay> {

	final FindActionToSelect activity;
	
	public ActionToSelectAdapter( FindActionToSelect activity_, Context context, int textViewResourceId) {
		super(context, textViewResourceId);
		activity = activity_;
	}

	@Override
	public View getView( int position, View convertView, ViewGroup parent ) {
		// A row layout is inflated only when the list offers no recycled view. A reused row is
		// written over field by field below.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater)activity.getSystemService( Activity.LAYOUT_INFLATER_SERVICE );
			convertView = inflater.inflate( R.layout.action_list_item, null); 
		}
		ItemDisplay i = getItem(position);
		
		TextView nameText = (TextView)convertView.findViewById( R.id.name );
		nameText.setText(i.getSchedule().name);
		
		TextView descriptionText = (TextView)convertView.findViewById( R.id.description );
		descriptionText.setText(i.getLabel(activity));
		
		ImageView image = (ImageView)convertView.findViewById( R.id.icon );
		image.setImageDrawable( i.getIcon(activity) );
		
		return convertView;
	}
	
	@Override
	public long getItemId( int position ) {
		ItemDisplay i = getItem(position);
		return i.getSchedule().id;
	}
	
	public void openAction(int position) {
		ItemDisplay i = getItem(position);
		
		Intent intent;
		// Type 3 opens EditSchedule and type 4 opens DefineTask. Any other type throws, so callers
		// should only pass positions whose schedule type is one of these two.
		switch (i.getSchedule().getType()) {
		case 3:
			intent = new Intent( this.activity, EditSchedule.class );
			break;
		case 4:
			intent = new Intent( this.activity, DefineTask.class );
			break;
		default:
			throw new RuntimeException( "Illegal action type: " + i.getSchedule().getType() );
		}
		// The extra comes from getItemId, so it is the schedule id. For example, a type 4 schedule
		// with id 42 starts DefineTask carrying id 42.
		intent.putExtra( "id", getItemId(position));
		this.activity.startActivityForResult( intent, 1 );
	}
}
