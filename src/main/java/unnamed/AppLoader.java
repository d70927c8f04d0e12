package unnamed;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import android.content.Context;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;

import java.util.List;

/**
 * Loads the list of launchable apps from the Android package manager.
 * 
 * Runs in the background, and notifies an AppListener when loading starts and when
 * loading is finished.
 */
@Singleton
public class AppLoader {
    
    Context context;
    List<ResolveInfo> apps;
    AppListener listener;
    
    private AppLoadTask loadTask;
    
    @Inject
    AppLoader() {}
    
    private void startLoading() {
        loadTask = new AppLoadTask(this);
        loadTask.execute();
    }
    
    public void cancel() {
        if (loadTask != null) {
            loadTask.cancel(true);
        }
    }
    
    /**
     * Apps are cached after the first load; a later call answers at once with the cached list and
     * does not call onLoadStarted. A call while a load is still running hands that load to the new
     * listener instead of starting a second one.
     */
    public void load(Context context, AppListener listener) {
        if (apps == null) {
            this.context = context;
            this.listener = listener;
            listener.onLoadStarted();
            if (loadTask == null || loadTask.isCancelled() || loadTask.getStatus() == AsyncTask.Status.FINISHED)
                startLoading();
        } else {
            listener.onAppsLoaded(apps);
        }
    }
    
    /**
     * Drops the cache so the next load queries the package manager again.
     */
    public void clear() {
        apps = null;
    }
    
}
