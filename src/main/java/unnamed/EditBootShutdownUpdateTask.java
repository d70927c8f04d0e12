/*
 * Saves one preference change from the boot/shutdown action screen, matching the changed
 * preference by identity. The enabled switch stores its own value and announces it. Any other
 * change is saved first and then forces the action to enabled, both in the repository and on
 * screen.
 */
package unnamed;

import android.content.ContentUris;
import android.content.ContentValues;
import android.net.Uri;
import android.preference.Preference;

import org.fennevel.taskbomb.activities.EditBootShutdownAction;

public class EditBootShutdownUpdateTask implements Runnable {
	
	final EditBootShutdownAction action;
	final Preference preference;
	final Object value;
	
	public EditBootShutdownUpdateTask(EditBootShutdownAction action, Preference preference, Object value) {
		super();
		this.action = action;
		this.preference = preference;
		this.value = value;
	}

	@Override 
	public void run() {
		if (preference == EditBootShutdownAction.enabledPrefOf(action)) {
			// The value is unboxed as a Boolean, so the enabled preference must deliver one.
			boolean enabled = (Boolean)value;
			EditBootShutdownAction.bootActionRepoOf(action).setEnabled(EditBootShutdownAction.actionIdOf(action), enabled);
			EditBootShutdownAction.announceEnabledOf(action, enabled);
		} else {
			if (preference == EditBootShutdownAction.actionPrefOf(action)) {
				ContentValues cv = new ContentValues();
				// An id of 0 means nothing is stored yet. The insert creates a row and its parsed
				// id becomes the action's id, so the setEnabled call below targets the new row. An
				// existing row has its action base replaced instead.
				if (EditBootShutdownAction.actionIdOf(action) == 0) {
					cv.put("action_id", ""+EditBootShutdownAction.actionPrefOf(action).getValue().id);
					Uri result = action.getContentResolver().insert(BootShutdownActionsContract.contentUri, cv);
					EditBootShutdownAction.setActionId(action, ContentUris.parseId(result));
				} else {
					EditBootShutdownAction.bootActionRepoOf(action).setActionBase(EditBootShutdownAction.actionIdOf(action), EditBootShutdownAction.actionPrefOf(action).getValue());			
				}
			} else if (preference == EditBootShutdownAction.whichPrefOf(action)) {
				// The label becomes the summary and is mapped back through
				// BootShutdownOption.fromLabel before it is stored.
				String label = (String)value;
				EditBootShutdownAction.whichPrefOf(action).setSummary(label);
				EditBootShutdownAction.bootActionRepoOf(action).setWhich(EditBootShutdownAction.actionIdOf(action), BootShutdownOption.fromLabel(label));
			} else if (preference == EditBootShutdownAction.durationPrefOf(action)) {
				EditBootShutdownAction.bootActionRepoOf(action).setDuration(EditBootShutdownAction.actionIdOf(action), EditBootShutdownAction.durationPrefOf(action).getValue());
			}
			// Editing any other setting leaves the action enabled, in storage as on screen.
			EditBootShutdownAction.bootActionRepoOf(action).setEnabled(EditBootShutdownAction.actionIdOf(action), true);
			EditBootShutdownAction.applyEnabledOf(action, true);
		}
	}
}
