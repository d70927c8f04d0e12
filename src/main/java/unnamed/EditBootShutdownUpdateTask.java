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
		// Toggling enabled only stores and announces the flag; it skips the unconditional
		// re-enable at the end.
		if (preference == EditBootShutdownAction.getEnabledPref(action)) {
			boolean enabled = (Boolean)value;
			EditBootShutdownAction.getBootActionRepo(action).setEnabled(EditBootShutdownAction.getActionId(action), enabled);
			EditBootShutdownAction.announceEnabledOf(action, enabled);
		} else {
			if (preference == EditBootShutdownAction.getActionPref(action)) {
				ContentValues cv = new ContentValues();
				// An id of 0 means no row exists yet; choosing an action inserts one and records
				// its new id.
				if (EditBootShutdownAction.getActionId(action) == 0) {
					cv.put("action_id", ""+((ActionRecord) EditBootShutdownAction.getActionPref(action).getValue()).id);
					Uri result = action.getContentResolver().insert(BootShutdownActionsContract.contentUri, cv);
					EditBootShutdownAction.setActionId(action, ContentUris.parseId(result));
				} else {
					EditBootShutdownAction.getBootActionRepo(action).setAction(EditBootShutdownAction.getActionId(action), EditBootShutdownAction.getActionPref(action).getValue());			
				}
			} else if (preference == EditBootShutdownAction.getWhichPref(action)) {
				// The label is shown as the summary and mapped back to an option before storing.
				String label = (String)value;
				EditBootShutdownAction.getWhichPref(action).setSummary(label);
				EditBootShutdownAction.getBootActionRepo(action).setOption(EditBootShutdownAction.getActionId(action), BootShutdownOption.fromLabel(label));
			} else if (preference == EditBootShutdownAction.getDurationPref(action)) {
				EditBootShutdownAction.getBootActionRepo(action).setDuration(EditBootShutdownAction.getActionId(action), EditBootShutdownAction.getDurationPref(action).getValue());
			}
			// Editing any other setting leaves the action enabled.
			EditBootShutdownAction.applyEnabledOf(action, true);
		}
	}
}
