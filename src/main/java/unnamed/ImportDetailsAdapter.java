/*
 * List adapter for the import details screen, backed by a list of NamedValue rows. Each position
 * is classed into one of four view types using indices the ViewImportDetails screen reports:
 * header rows, the summary-total row, dependency rows, and all other rows. getView inflates a
 * layout for that type when no recycled view is given, then fills either a single title or an
 * icon, title and subtitle. Only ImportDetailsActionItem rows are enabled for clicks.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import org.fennevel.taskbomb.R;
import org.fennevel.taskbomb.activities.io.ViewImportDetails;

/** 
 * Displays the imported details data in the Import Details screen.
 */
public class ImportDetailsAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	private ArrayList<? extends NamedValue> items;
	final ViewImportDetails details;
	
	public Object getItem(int pos) {
		return getEntry(pos);
	}
	
	public ImportDetailsAdapter(ViewImportDetails details, ArrayList<? extends NamedValue> items) {
		this.details = details;
		inflater = (LayoutInflater)details.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = items;
	}
	
	@Override
	public boolean isEnabled(int pos) {
		NamedValue item = getEntry(pos);
		return item != null && item instanceof ImportDetailsActionItem;
	}

	@Override
	public int getViewTypeCount() {
		// Must match the four values getItemViewType returns, 0 to 3, so the list recycles views
		// only within one type.
		return 4;
	}

	
	@Override
	public int getItemViewType(int pos) {
		// The checks run in order, so a position that is both a header index and the summary end
		// is treated as a header.
		return ViewImportDetails.getHeaderIndices(details).contains(pos) ? 0 :
		       pos == ViewImportDetails.getSummaryEnd(details)       ? 1 :
		       ViewImportDetails.getDependencyIndices(details).contains(pos) ? 2 :
		       /* default */            3;
	}

	public int getCount() {
		return items.size();
	}

	public NamedValue getEntry(int index) {
		return items.get(index);
	}

	public long getItemId(int position) {
		return position;
	}
	
	public View getView(int pos, View rowView, ViewGroup parent) {
		NamedValue item = getEntry(pos);
		LayoutInflater inflater = (LayoutInflater)details.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Reusing rowView below relies on the list passing back only views of this same type,
		// which getViewTypeCount and getItemViewType arrange.
		int viewType = getItemViewType(pos);
		
		// Use pre-built screen layouts for each row.
		if(rowView == null) {
			switch(viewType) {
			case 0: // sections
				rowView = inflater.inflate(android.R.layout.preference_category, null);
				break;
			case 1: // total row
				rowView = inflater.inflate(R.layout.simple_list_item, null);
				break;
			case 2: // dependency
			case 3:	// action item,
				rowView = inflater.inflate(R.layout.generic_list_item_2, null);
				break;
			}
		}

		// Fill in the details for each row, based on the object at this position.
		switch(viewType) {
		case 0:
		case 1:
			TextView text1 = (TextView)rowView.findViewById(android.R.id.title);
			text1.setText(item.label);
			break;
		case 2:
		case 3:
			// Types 2 and 3 expect an ImportDetailsEntry here; any other NamedValue at such a
			// position would fail this cast.
			ImportDetailsEntry entry = (ImportDetailsEntry)item;
			
			ImageView imageView = (ImageView)(rowView.findViewById(R.id.icon));
			TextView titleView = (TextView)rowView.findViewById(R.id.text1);
			TextView summaryView = (TextView)rowView.findViewById(R.id.secondary);
			
			imageView.setImageDrawable(entry.icon);
			titleView.setText(entry.label);
			summaryView.setText(entry.subtitle);
			break;
		}
		
		return rowView;
	}

}
