/*
 * Receives the intent for the activity picked in ActivityChooser, with its component set to that
 * activity.
 */
package unnamed;

import android.content.Intent;

public interface IntentCallback
{
	public abstract void onIntentChosen(Intent intent);
}
