/*
 * Array adapter for the samples list; each row shows a sample's name and description.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import org.fennevel.taskbomb.R;
import org.fennevel.taskbomb.activities.io.ListSamples;
import org.fennevel.taskbomb.activities.io.SampleIndex.Sample;

/** Provides constructed views for each row in the sample files list. */
public class SampleListAdapter extends ArrayAdapter<Sample> {

	final ListSamples activity;

	/**
	 * Reuses convertView when one is given, otherwise inflates sample_list_item with the
	 * activity's inflater. Both text fields are rebound each time, so a recycled row never keeps
	 * the previous sample's text.
	 */
	public View getView(int pos, View convertView, ViewGroup parent) {
		View rowView = convertView;
		if(rowView == null) {
			LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rowView = inflater.inflate(R.layout.sample_list_item, null);
		}
		
		Sample sample = getItem(pos);
		
		TextView nameText = (TextView)rowView.findViewById(R.id.name);
		TextView descText = (TextView)rowView.findViewById(R.id.description);
		nameText.setText(sample.name);
		descText.setText(sample.desc);
		
		return rowView;
	}
	
	public SampleListAdapter(ListSamples activity, Context context, int textViewResourceId) {
		// The resource id goes to ArrayAdapter, but this class's getView always inflates its own
		// layout.
		super(context, textViewResourceId);
		this.activity = activity;
	}

}
