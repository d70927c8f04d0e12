/*
 * Shows a package's activities in a dialog, sorted by the short name of each activity class, and
 * passes the intent for the tapped one to an IntentCallback. Both public methods build a query
 * intent scoped to the package and hand it to showChooser. showChooser queries the PackageManager,
 * shows a toast when nothing matches, and maps each activity name to its label before sorting. It
 * then shows an AlertDialog whose ChooserAdapter and ActivityPickListener reuse getActivityLabel
 * and the same query intent.
 */
package unnamed;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import org.fennevel.taskbomb.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

@Singleton
public class ActivityChooser
{
    @Inject
    public ActivityChooser()
    {
    }

    public void showLaunchersForPackage(String packageName, Context context, IntentCallback callback)
    {
        // Only activities in the package that answer ACTION_MAIN are listed.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setPackage(packageName);
        showChooser(intent, context, callback);
    }

    public void showAllActivitiesForPackage(String packageName, Context context, IntentCallback callback)
    {
        // No action is set, so only the package narrows the query.
        Intent intent = new Intent();
        intent.setPackage(packageName);
        showChooser(intent, context, callback);
    }

    private void showNoActivitiesMessage(Context context)
    {
        ComponentSwitch.showToast(context, "No runnable activities found", 0);
    }

    private void showChooser(Intent queryIntent, Context context, IntentCallback callback)
    {
        PackageManager pm = context.getPackageManager();
        if(queryIntent == null)
        {
            showNoActivitiesMessage(context);
            return;
        }
        final List<ResolveInfo> activities = pm.queryIntentActivities(queryIntent, 0);

        // A null or empty result ends with a toast instead of an empty dialog.
        if(activities == null || activities.size() == 0)
        {
        	showNoActivitiesMessage(context);
        	return;
        }

        // Labels are computed before sorting because the comparator reads them from this map, keyed
        // by activity name, since all entries share one package.
        HashMap<String, String> labels = new HashMap<String, String>();
        for(ResolveInfo info : activities)
        {
            labels.put(info.activityInfo.name, getActivityLabel(info));
        }
        
        // Labels are compared with String.compareTo, which is case-sensitive; for example,
        // "com.x.Main" and "com.x.Settings" sort as "Main" before "Settings".
        Collections.sort(activities, new LabelComparator(this, labels));

        ChooserAdapter adapter = new ChooserAdapter(this, context, R.layout.white_generic_list_item_2, activities);
        
    	AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Select an activity");
        // The listener receives the query intent itself and sets its component on a tap.
        builder.setAdapter(adapter, new ActivityPickListener(this, adapter, queryIntent, callback));
        
        AlertDialog dialog = builder.create();
        dialog.show();

    }

    /**
     * Keeps the text after the last dot, so "com.example.MainActivity" gives "MainActivity"; with
     * no dot, lastIndexOf returns -1 and the whole name is kept.
     */
    String getActivityLabel(ResolveInfo info)
    {
        String label = info.activityInfo.name;
        return label.substring(label.lastIndexOf(".")+1);
    }
}
