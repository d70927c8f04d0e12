/*
 * Runnable fired when a licence check times out; it logs the timeout, marks the callback's tracker
 * as timed out, lets the outer checker handle the error, and only then completes the check.
 */
package unnamed;

import android.util.Log;

/**
 * Determines what to do when a Licence check times out.
 */
class LicenseTimeoutTask implements Runnable{

    final TimeoutCallback session;
    final LicenseChecker checker;
    
    LicenseTimeoutTask(TimeoutCallback session, LicenseChecker checker) {
        this.session = session;
        this.checker = checker;
    }
    
	@Override
	public void run() {
		Log.i("Android LVL", "Check timed out.");
		session.callback.getTracker().markTimedOut();
		session.outer.handleError(session.callback);
		LicenseChecker.completeCheck(session.outer, session.callback);
	}

}
