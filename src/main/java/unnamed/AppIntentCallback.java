/*
 * Receives the intent picked in the app dialog, with its component set to the chosen activity.
 */
package unnamed;

import android.content.Intent;

public interface AppIntentCallback
{
	void onIntentChosen(Intent intent);
}
