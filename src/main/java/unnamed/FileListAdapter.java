/*
 * Adapter that fills one row per FileListItem. It reuses recycled rows, and into the row's four
 * views it writes the item's icon id, name, size text and date text, so every row gets its look
 * from the item subclass.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class FileListAdapter extends ArrayAdapter<FileListItem> {

	///////////////////////////////////////////////////
	// constructor ////////////////////////////////////
	///////////////////////////////////////////////////
	public FileListAdapter(Context context, ArrayList<FileListItem> items) {
		super(context, LayoutIds.file_list_item, items);
	}

	///////////////////////////////////////////////////
	// metodos ////////////////////////////////////////
	///////////////////////////////////////////////////
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		// A new row is inflated only when the list supplies no recycled view; otherwise the old
		// row is reused.
		if (v == null) {
			LayoutInflater vi = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(LayoutIds.file_list_item, null);
		}
		// All four views are rewritten for every position, so a recycled row never keeps an
		// earlier item's icon or text.
		FileListItem listItem = this.getItem(position);
		ImageView icon = (ImageView) v.findViewById(ViewIds.icon);
		TextView name = (TextView) v.findViewById(ViewIds.name);
		TextView size = (TextView) v.findViewById(ViewIds.size);
		TextView date = (TextView) v.findViewById(ViewIds.date);
		icon.setImageResource(listItem.getIconResId());
		name.setText(listItem.name);
		size.setText(listItem.getSizeText());
		date.setText(listItem.getDateText());
		return v;
	}

}
