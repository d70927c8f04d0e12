/*
 * Opens help pages by appending a page or topic name to fixed help addresses.
 */
package unnamed;

import android.content.Context;

public abstract class HelpLinks {
	public static void openHelpPage(Context context, String pageName) {
		ComponentSwitch.openUrl(context, "http://help.example/taskbomb/" + pageName);
	}
	public static void openHelpHome(Context context) {
		ComponentSwitch.openUrl(context, "http://help.example/taskbomb/help");
	}
	public static void openHelpTopic(Context context, String topicPage) {
		// A null topic falls back to the help home page instead of building an address from it.
		if (topicPage == null) {
			openHelpHome(context);
		} else {
			ComponentSwitch.openUrl(context, "http://help.example/taskbomb/help/" + topicPage);
		}
	}
}
