/*
 * Shows each DashboardItem as one home-screen tile, drawing the item's icon above its label on a
 * single TextView.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import org.fennevel.taskbomb.R;
import org.fennevel.taskbomb.activities.Dashboard;

  /**
   * Adapter for items on home screen.
   */
  public class DashboardItemAdapter extends ArrayAdapter<DashboardItem> {
	   final Dashboard owner;
       public DashboardItemAdapter(Dashboard dashboard, Context context, DashboardItem[] items) {
     super(context, 0, items);
     this.owner = dashboard;
     inflater = LayoutInflater.from(context);
    }
    private final LayoutInflater inflater;
    
    public View getView(int position, View convertView, ViewGroup parent) {
     DashboardItem item = getItem(position);
     View view;
     // A recycled view is reused as it is; a new one is inflated from the home_icon layout only
     // when none is passed.
     if (convertView == null)  {
      view = inflater.inflate(R.layout.home_icon, parent, false);
     } else {
      view = convertView;
     }
     // The cast requires the home_icon layout's root to be a TextView, or this throws
     // ClassCastException.
     TextView text = (TextView) view;
     // The icon goes in the top slot at its intrinsic size, so it sits above the text.
     text.setCompoundDrawablesWithIntrinsicBounds(null, item.icon, null, null);
     text.setText(item.label);
     return view;
    }
   }
