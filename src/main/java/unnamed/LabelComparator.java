package unnamed;

import android.content.pm.ResolveInfo;

import java.util.Comparator;
import java.util.HashMap;

class LabelComparator implements Comparator
{
    final ActivityChooser chooser;
    final HashMap labels;

    LabelComparator(ActivityChooser chooser, HashMap labels)
    {
        this.chooser = chooser;
        this.labels = labels;
    }

    @Override
    public int compare(Object lhs, Object rhs)
    {
        return compareLabels((ResolveInfo)lhs, (ResolveInfo)rhs);
    }

    /**
     * Every compared entry's activity must have a label in the map, otherwise unboxing the lookup
     * throws NullPointerException.
     */
    public int compareLabels(ResolveInfo lhs, ResolveInfo rhs)
    {
        return ((String)labels.get(lhs.activityInfo.name)).compareTo(
                (String)labels.get(rhs.activityInfo.name));
    }
}
