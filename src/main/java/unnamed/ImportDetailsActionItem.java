/*
 * An import-details entry that ImportDetailsAdapter treats as clickable, since isEnabled accepts
 * only this type; it also keeps its owning screen in its own field.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import org.fennevel.taskbomb.activities.io.ViewImportDetails;

public class ImportDetailsActionItem extends ImportDetailsEntry {

	final ViewImportDetails ownerDetails;
	
	public ImportDetailsActionItem(ViewImportDetails details, Drawable icon, String title, String subtitle) {
		super(details, icon, title, subtitle);
		ownerDetails = details;
	}

}
