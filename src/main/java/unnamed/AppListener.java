package unnamed;

import android.content.pm.ResolveInfo;

import java.util.List;

public interface AppListener {
    
    /**
     * Called when loading is initialized. May be used to set up a progress indicator
     */
    public void onLoadStarted();
    
    /**
     * Called with the loaded list of apps.
     */
    public void onAppsLoaded(List<ResolveInfo> apps);
}
