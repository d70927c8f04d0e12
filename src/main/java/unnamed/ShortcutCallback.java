package unnamed;

import android.content.Intent;

/**
 * Receives the intent that lets the user pick a shortcut to create.
 */
public interface ShortcutCallback
{
	/**
	 * Called once per launch with the chooser intent; the receiver decides how to start it.
	 */
	void onResult(Intent intent);
}
