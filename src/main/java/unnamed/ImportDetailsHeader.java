/*
 * A NamedValue holding only a title, plus a reference to the import details screen.
 */
package unnamed;

import org.fennevel.taskbomb.activities.io.ViewImportDetails;

public class ImportDetailsHeader extends NamedValue {

	final ViewImportDetails details;
	
	public ImportDetailsHeader(ViewImportDetails details, String title) {
		super(title);
		this.details = details;
	}

}
