/*
 * Runnable that SampleDownloadThread posts to the UI thread when the host can't be resolved; it
 * shows a long connection-error toast on the thread's activity.
 */
package unnamed;

import android.widget.Toast;

/** Displays an error to the user */
class ConnectionErrorToast implements Runnable {

	final SampleDownloadThread thread;
	
	ConnectionErrorToast(SampleDownloadThread thread) {
		this.thread = thread;
	}
	
	public void run() {
		Toast.makeText(thread.activity, "Couldn't connect to server.", 
			Toast.LENGTH_LONG).show();
	}
}
