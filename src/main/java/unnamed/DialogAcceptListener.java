/*
 * Records in the GettingStarted conditions preferences that the dialog was accepted, then
 * dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import org.fennevel.taskbomb.activities.GettingStarted;

public class DialogAcceptListener implements DialogInterface.OnClickListener {
	final GettingStarted activity;
	
	public DialogAcceptListener(GettingStarted activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
        //store preference, dismissed
        SharedPreferences preferences = GettingStarted.getConditionsPrefs(activity);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("accepted", true);
        // commit writes synchronously, so the "accepted" flag is stored before the dialog is
        // dismissed.
        editor.commit();
        dialog.dismiss();
	}
}
