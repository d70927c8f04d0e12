/*
 * Handles taps on a boot or shutdown row's ON/OFF indicator. It flips the record's enabled flag,
 * repaints the indicator, announces the new state and stores the flag by record id.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import org.fennevel.taskbomb.activities.FindBootShutdownActionToEdit;

class BootShutdownToggleListener implements View.OnClickListener {
	final BootShutdownListAdapter adapter;
	final AlarmRecord boot_or_shutdown_action;
	final TextView indicator;

	BootShutdownToggleListener(BootShutdownListAdapter adapter, AlarmRecord boot_or_shutdown_action,
			TextView indicator) {
		this.adapter = adapter;
		this.boot_or_shutdown_action = boot_or_shutdown_action;
		this.indicator = indicator;
	}

	@Override
	public void onClick(View v) {
		boot_or_shutdown_action.enabled =!boot_or_shutdown_action.enabled;

		adapter.applyEnabledState(indicator, boot_or_shutdown_action);

		if (boot_or_shutdown_action.enabled) {
			FindBootShutdownActionToEdit.notifyEnabled(adapter.activity);
		} else {
			FindBootShutdownActionToEdit
					.notifyDisabled(adapter.activity);
		}

		// The flag is stored last. The list is not reloaded here, so the in-memory record is what
		// keeps the row matching the stored state.
		FindBootShutdownActionToEdit.getActions(adapter.activity)
				.setEnabled(boot_or_shutdown_action.id, boot_or_shutdown_action.enabled);
	}
}
