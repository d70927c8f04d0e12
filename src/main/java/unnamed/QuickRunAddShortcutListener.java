/*
 * When QuickRun has an action chosen, opens NameQuickRunShortcut for a result under request code
 * 398. It passes the action's id and the current delay and duration in milliseconds.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import org.fennevel.taskbomb.activities.NameQuickRunShortcut;
import org.fennevel.taskbomb.activities.QuickRun;

public class QuickRunAddShortcutListener implements View.OnClickListener {
	final QuickRun run;

	public QuickRunAddShortcutListener(QuickRun run) {
		this.run = run;
	}

	@Override
	public void onClick(View v) {
		Action action = QuickRun.getActionPreference(this.run)
				.getValue();

		// With no action selected, the click does nothing.
		if (action != null) {
			Intent intent = new Intent(this.run,
					NameQuickRunShortcut.class);
			intent.putExtra("action_id", action.id);
			// Delay and duration are sent as int milliseconds through totalMillisInt.
			intent.putExtra("delay", QuickRun
					.getDelayPreference(this.run).getValue().totalMillisInt());
			intent.putExtra("duration", QuickRun
					.getDurationPreference(this.run).getValue().totalMillisInt());
			this.run.startActivityForResult(intent, 398);
		}
	}
}
