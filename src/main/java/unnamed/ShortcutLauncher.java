package unnamed;

import android.app.Activity;
import android.content.Intent;

import org.fennevel.taskbomb.activities.DefineTask;

/**
 * Hands the callback a chooser over the apps that can create a shortcut; the chooser forwards the
 * chosen app's result to whoever starts it.
 */
public class ShortcutLauncher
{
	public static void launch(Activity activity, ShortcutCallback callback)
	{
		// "Shortcut" is the chooser's title. Nothing is started here; starting the chooser is left
		// to the callback.
		callback.onResult(Intent.createChooser(DefineTask.getShortcutCreationIntent(), "Shortcut"));
	}
}
