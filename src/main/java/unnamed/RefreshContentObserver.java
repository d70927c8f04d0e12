package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

import org.fennevel.taskbomb.activities.ViewCurrentActions;

/**
 * Refreshes the running actions list when the scheduled actions change.
 */
public class RefreshContentObserver extends ContentObserver {
	final ViewCurrentActions owner;

	public RefreshContentObserver(ViewCurrentActions owner) {
		// The Handler binds to the constructing thread, so onChange runs there; construct this on
		// the UI thread.
		super(new Handler());
		this.owner = owner;
	}

	@Override
	public void onChange(boolean selfChange) {
		owner.refresh();
	}
}
