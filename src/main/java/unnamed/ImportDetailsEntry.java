/*
 * A NamedValue row whose label is the title, plus an icon and subtitle; ImportDetailsAdapter draws
 * these as the two-line icon rows.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import org.fennevel.taskbomb.activities.io.ViewImportDetails;

public class ImportDetailsEntry extends NamedValue {

	final ViewImportDetails details;
	
	public Drawable icon;
	public String subtitle;
	
	public ImportDetailsEntry(ViewImportDetails details, Drawable icon, String title, String subtitle) {
		super(title);
		this.details = details;
		this.icon = icon;
		this.subtitle = subtitle;
	}
	
}
