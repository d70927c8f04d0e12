/*
 * Dialog button handler that cancels the dialog whose button was pressed, whatever button index it
 * receives.
 */
package unnamed;

import android.content.DialogInterface;

import org.fennevel.filesaveload.SaveAsFile;

public class CancelClickListener implements DialogInterface.OnClickListener {
	final SaveAsFile saveAsFile;
	
	public CancelClickListener(final SaveAsFile activity) {
		super();
		this.saveAsFile = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
