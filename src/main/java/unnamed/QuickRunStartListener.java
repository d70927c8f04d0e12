/*
 * Opens ViewChildActions for the chosen action, passing an absolute start time and stop time
 * worked out from the current clock plus QuickRun's delay and duration.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import org.fennevel.taskbomb.activities.QuickRun;
import org.fennevel.taskbomb.activities.ViewChildActions;

public class QuickRunStartListener  implements View.OnClickListener {
	final QuickRun run;

	public QuickRunStartListener(QuickRun run) {
		this.run = run;
	}

	@Override
	public void onClick(View v) {
		Action action = QuickRun.getActionPreference(this.run)
				.getValue();

		// With no action selected, nothing is started.
		if (action != null) {
			// For example, at clock time T with a delay of 60000 ms and a duration of 300000 ms,
			// start is T+60000 and stop is T+360000.
			long start = System.currentTimeMillis()
					+ QuickRun.getDelayPreference(this.run)
							.getValue().toMillis();

			long stop = start
					+ QuickRun.getDurationPreference(this.run)
							.getValue().toMillis();

			Intent intent = new Intent(this.run, ViewChildActions.class);
			intent.putExtra("action_id", action.id);
			intent.putExtra("start_time", start);
			intent.putExtra("stop_time", stop);
			this.run.startActivity(intent);

		}
	}
}
