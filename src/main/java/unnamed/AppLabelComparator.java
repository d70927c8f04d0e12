/*
 * Orders launcher ResolveInfo entries by the label stored for their package name in a map filled
 * before sorting starts.
 */
package unnamed;

import android.content.pm.ResolveInfo;

import java.util.Comparator;
import java.util.HashMap;

class AppLabelComparator implements Comparator {
    final AppLoadTask task;
    final HashMap labels;

    AppLabelComparator(AppLoadTask task, HashMap labels) {
        this.task = task;
        this.labels = labels;
    }

    @Override
    public int compare(Object object, Object object2) {
        return this.compareLabels((ResolveInfo)object, (ResolveInfo)object2);
    }

    public int compareLabels(ResolveInfo resolveInfo, ResolveInfo resolveInfo2) {
        String p1 = resolveInfo.activityInfo.packageName;
        String p2 = resolveInfo2.activityInfo.packageName;
        // Each compared package must have a label in the map; entries from the same package
        // compare equal because they share one label.
        return ((String) this.labels.get(p1)).compareTo((String) this.labels.get(p2));
    }
}
