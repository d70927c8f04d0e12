/*
 * Starts the app picker by asking the injected AppLoader for the app list, with an AppListListener
 * that carries the activity, a new ACTION_MAIN intent and the callback.
 */
package unnamed;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import android.app.Activity;
import android.content.Intent;

@Singleton
public class AppPickerLauncher
{
    private final AppLoader fetcher;

    @Inject
	public AppPickerLauncher(AppLoader fetcher)
	{
        this.fetcher = fetcher;
	}

    public void showAppPicker(
	    final Activity activity, final AppIntentCallback callback
    )
    {
        // A finishing activity gets no load and no dialog, and the callback is never called.
        if(activity.isFinishing())
        {
            return;
        }

        // A new intent per call keeps picks from separate calls from sharing a component.
        final Intent intent = new Intent(Intent.ACTION_MAIN);

        fetcher.load(activity, new AppListListener(this, activity, intent, callback));
    }
}
