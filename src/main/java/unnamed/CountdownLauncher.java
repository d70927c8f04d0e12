/*
 * Handles the elapsed-delay callback by starting CountdownActivity with the queued time in the
 * "start_time" extra. The Context comes from the provider when the callback runs, and NEW_TASK is
 * set because that Context need not be an activity.
 */
package unnamed;

import com.google.inject.Inject;
import com.google.inject.Provider;
import android.content.Context;
import android.content.Intent;

import org.fennevel.taskbomb.activities.CountdownActivity;

public class CountdownLauncher implements DelayCallback {
	private final Provider<Context> contextProvider;

	@Inject
	public CountdownLauncher(final Provider<Context> contextProvider) {
		this.contextProvider = contextProvider;
	}

	@Override
	public void onDelayElapsed(final long timeQueued) {
		final Context context = contextProvider.get();
		final Intent countdownIntent = new Intent(context, CountdownActivity.class);
		countdownIntent.putExtra("start_time", timeQueued);
		countdownIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(countdownIntent);
	}
}
