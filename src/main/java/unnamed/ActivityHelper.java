package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;

import org.fennevel.taskbomb.R;
import org.fennevel.taskbomb.activities.AboutActivity;
import org.fennevel.taskbomb.activities.Dashboard;
import org.fennevel.taskbomb.activities.SettingsActivity;
import org.fennevel.taskbomb.activities.io.ImportExport;
import org.fennevel.taskbomb.activities.io.ListSamples;

public abstract class ActivityHelper {

	public static String formatDate(long timestamp) {
		// The locale date text is XML-escaped before use.
		return XmlUtils.escape(new Date(timestamp).toLocaleString());
	}
	public static View applyThemeColors(View view) {

		// The view must contain both title and summary ids, or the color calls below fail.
		TextView title = (TextView)view.findViewById(android.R.id.title);
		TextView summary = (TextView)view.findViewById(android.R.id.summary);
		title.setTextColor(view.getContext().getResources().getColorStateList(R.color.primary_text));
		summary.setTextColor(view.getContext().getResources().getColorStateList(R.color.secondary_text));

		return view;
	}
	/**
 	 * Opens the dashboard, clearing the activities above it.
 	 * @param context
 	 */
 	public static void openDashboard(Context context) {
 		Intent takeMeHome = new Intent(context, Dashboard.class);
 		// Clear top finishes activities above an existing dashboard instead of stacking a new one.
 		takeMeHome.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

 		context.startActivity(takeMeHome);
 	}
	
	/**
	 * Recursively collect child views of a ViewGroup.
	 * Note that the list will only contain the children of the top view
	 * and all descendants from each nested view group. If any of the nodes
	 * of the tree are not ViewGroups they will be leaves so we cannot
	 * look for more children.
	 * @param tree The top of an arbitrary view hierarchy
	 * @return A collection of all the views in the tree
	 */
	public static ArrayList<View> collectChildViews(ViewGroup tree) {
		ArrayList<View> list = new ArrayList<View>();
		// Children are added depth first: each child, then all its descendants, before the next
		// sibling.
		for (int i=0; i < tree.getChildCount(); i ++) {
			list.add(tree.getChildAt(i));
			if (tree.getChildAt(i) instanceof ViewGroup) {
				list.addAll(collectChildViews((ViewGroup)tree.getChildAt(i)));
			}
		}
		return list;
	}	
	/**
	 * Adds the menu commands available in every window. Call in response to
	 * onCreateOptionsMenu.
	 *
	 * @param activity The activity to handle the commands.
	 * @param menu The menu being constructed
	 */
	public static Menu inflateMainMenu(Activity activity, Menu menu) {
		SharedPreferences prefs = activity.getSharedPreferences("user_conditions", 0);
		
		// Only past this usage age does the menu include the rate entry; 172800 seconds is two
		// days.
		if (XmlUtils.getUsageAge(prefs) > 172800L) {
			new MenuInflater(activity.getApplication()).inflate(R.menu.menu_with_rate, menu);			
		} else {
			new MenuInflater(activity.getApplication()).inflate(R.menu.menu, menu);
		}
		return menu;
	}
	/**
	 * If the item was not dealt with, returns false
	 * @param activity
	 * @param item
	 */
	public static boolean handleMenuSelection(Activity activity, MenuItem item, String helpTopic) {
		switch (item.getItemId()) {
			case R.id.import_export:
				activity.startActivity(new Intent(activity, ImportExport.class));
				return true;
			case R.id.rate:
				ComponentSwitch.openUrl(
						activity, 
						"market://details?id=org.fennevel.taskbomb");
				return true;
			case R.id.tutorials:
				HelpLinks.openHelpPage(activity, "tutorials");
				return true;
			case R.id.help:
				HelpLinks.openHelpTopic(activity, helpTopic);
				return true;
			case R.id.addons:
				ComponentSwitch.openUrl(activity, "market://search?q=TaskBomb+add-on&c=apps");
				return true;
			case R.id.go_pro:
				ComponentSwitch.openUrl(activity, "market://details?id=org.fennevel.taskbomb.pro");
				return true;
			case R.id.samples:
				activity.startActivity(new Intent(activity, ListSamples.class));
				return true;
	        case R.id.about:
		        	activity.startActivity(new Intent(activity, AboutActivity.class));
		        	return true;
	        case R.id.settings:
	        	activity.startActivity(new Intent(activity, SettingsActivity.class));
	        	return true;
		}
		return false;
	}
}
