/*
 * Background task that queries the package manager for every launcher activity, labels each by
 * package, sorts them by label and stores the list on the owning loader before handing it to the
 * loader's listener. Its result is always null, and deliverApps, which receives progress updates,
 * does nothing.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

class AppLoadTask extends AsyncTask<Void, AlertDialog.Builder, AlertDialog.Builder> {
    final AppLoader owner;

    AppLoadTask(AppLoader appLoader) {
        super();
        this.owner = appLoader;
    }

    @Override
    protected AlertDialog.Builder doInBackground(Void... params) {
        return loadLaunchableApps(params);
    }

    @Override
    protected void onProgressUpdate(AlertDialog.Builder... builders) {
        deliverApps(builders);
    }

    protected void deliverApps(AlertDialog.Builder... dialogBuilders) {
    }

    protected AlertDialog.Builder loadLaunchableApps(Void... params) {
        // A cancel before the work begins skips the query and the listener call.
        if (isCancelled()) {
            return null;
        }
        Intent baseIntent = new Intent(Intent.ACTION_MAIN);
        baseIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        final PackageManager pm = owner.context.getPackageManager();
        List<ResolveInfo> apps = pm.queryIntentActivities(baseIntent, 0);
        HashMap<String,String> labels = new HashMap<String,String>();
        for (ResolveInfo app : apps) {
            // Keyed by package name, so launcher activities from one package all get the last
            // label loaded for it.
            labels.put(app.activityInfo.packageName, app.loadLabel(pm).toString());
        }
        Collections.sort(apps, new AppLabelComparator(this, labels));
        // Stored before the cancel check, so the loader keeps the list even if the task was
        // cancelled meanwhile.
        owner.apps = apps;

        AlertDialog.Builder result = null;

        if (!isCancelled()) {
            // Runs on the task's worker thread, not the UI thread, since it is called from
            // doInBackground.
            owner.listener.onAppsLoaded(owner.apps);
        }
        return result;

    }
}
