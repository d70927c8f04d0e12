/*
 * List adapter that shows each resolved activity as a row with its icon and label, both loaded
 * through the package manager.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class ResolveInfoAdapter extends ArrayAdapter<ResolveInfo>
{
	protected final LayoutInflater inflater;
	protected final PackageManager packageManager;

    public ResolveInfoAdapter(Context context, int textViewResourceId, List<ResolveInfo> objects)
    {
        super(context, textViewResourceId, objects);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        packageManager = context.getPackageManager();
    }

    @Override
    public long getItemId(int position)
    {
        // The position doubles as the id, so ids follow list order and change when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View row;
        
        // A recycled row is reused as is; a new one is inflated with no parent, so layout
        // parameters from a container are not applied.
        row = (convertView == null) ? inflater.inflate(LayoutIds.generic_list_item_1, null) : convertView;
        ResolveInfo info = getItem(position);
        ImageView icon = (ImageView) row.findViewById(ViewIds.icon);
        TextView title = (TextView) row.findViewById(ViewIds.text1);

        // Icon and label are loaded from the package manager each time a row is bound, for every
        // visible row.
        icon.setImageDrawable(info.loadIcon(packageManager));
        CharSequence label = info.loadLabel(packageManager);
        // A null label is shown as a question mark.
        title.setText((label == null) ? "?" : label);
        
        return row;
    }
}
