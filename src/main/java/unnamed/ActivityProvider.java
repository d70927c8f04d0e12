/*
 * Supplies the home and settings activity classes and a provider authority string.
 */
package unnamed;

import android.app.Activity;

public interface ActivityProvider 
{
	Class<? extends Activity> getHomeActivity();

	Class<? extends Activity> getSettingsActivity();

	String getAuthority();
}
