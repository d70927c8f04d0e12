/*
 * Cancels the dialog and finishes GettingStarted with result code 999, which the activity that
 * started it receives.
 */
package unnamed;

import android.content.DialogInterface;

import org.fennevel.taskbomb.activities.GettingStarted;

public class DialogCancelListener implements DialogInterface.OnClickListener {
	final GettingStarted activity;
	
	public DialogCancelListener( GettingStarted activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		activity.setResult(999);
		activity.finish();
	}
}
