/*
 * On click, if an action is chosen, posts a QuickRunRunnable for it to the layout's message queue
 * and finishes QuickRun.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import org.fennevel.taskbomb.activities.QuickRun;

public class QuickRunPostListener implements View.OnClickListener {
	final QuickRun run;
	final LinearLayout layout;
	
	public QuickRunPostListener(QuickRun run, LinearLayout layout) {
		this.run = run;
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		Action action = QuickRun.getActionPreference(this.run)
				.getValue();
		if (action != null) {
			// Posting defers the scheduling until after this click returns, so the runnable runs
			// after finish has been requested.
			layout.post(new QuickRunRunnable(this, action));
			run.finish();
		}
	}
}
