/*
 * Holds the label, icon and intent of one dashboard tile, with the label and icon looked up from
 * resource ids once at construction through the Dashboard's resources.
 */
package unnamed;

import android.content.Intent;
import android.graphics.drawable.Drawable;

import org.fennevel.taskbomb.activities.Dashboard;

/** Label, icon and intent of one dashboard entry.
 */
public class DashboardItem {
	 final Dashboard owner;
	 public final CharSequence label;
	 public final Drawable icon;
	 public final Intent intent;
	 public DashboardItem(Dashboard dashboard, int labelResource, int iconResource, Intent intent) {
	  super();
	  this.owner = dashboard;
	  this.label = dashboard.getString(labelResource);
	  this.icon = dashboard.getResources().getDrawable(iconResource);
	  this.intent = intent;
	 }
}
