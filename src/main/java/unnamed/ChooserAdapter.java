/*
 * List adapter for the activity chooser that keeps ResolveInfoAdapter's row binding and then
 * writes the ActivityChooser label for each entry into the row's secondary text view.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.fennevel.taskbomb.R;

import java.util.List;

class ChooserAdapter extends ResolveInfoAdapter
{
	final ActivityChooser chooser;

	public ChooserAdapter(ActivityChooser chooser, Context context, int view, List apps) 
	{
		super(context, view, apps);
		this.chooser = chooser;
	}

    @Override
    public View getView(
        int position,
        View convertView,
        ViewGroup parent
    )
    {
        // With no recycled row, a row is inflated from the layout ActivityChooser uses, so the
        // findViewById(R.id.secondary) lookup below finds its view.
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.white_generic_list_item_2, null);
        }
        View view = super.getView(position, convertView, parent);

        TextView packageView = (TextView)view.findViewById(R.id.secondary);
        ResolveInfo info = getItem(position);
        String label = chooser.getActivityLabel(info);
        // The label is empty only when the activity name ends with a dot; the secondary view then
        // keeps whatever the base adapter set.
        if (label != null && !label.equals(""))
        {
            packageView.setText(label);
        }
        return view;
    }
}
