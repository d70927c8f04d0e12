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
    public int compare(Object obj, Object obj1)
    {
        return compareLabels((ResolveInfo)obj, (ResolveInfo)obj1);
    }

    /**
     * Every compared entry's activity must have a label in the map, otherwise unboxing the lookup
     * throws NullPointerException.
     */
    public int compareLabels(ResolveInfo info, ResolveInfo info1)
    {
        return ((String)labels.get(info.activityInfo.name)).compareTo(
                (String)labels.get(info1.activityInfo.name));
    }
}
